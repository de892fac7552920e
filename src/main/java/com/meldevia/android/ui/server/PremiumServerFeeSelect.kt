/*
 * Click handler that passes its fixed index and the fee at that index to the setter; an
 * out-of-range index throws.
 */
package com.meldevia.android.ui.server

import com.meldevia.android.data.network.model.strategy.ServerFees

internal class PremiumServerFeeSelect(
    private val setSelectedFeeIndex: (Pair<Int, ServerFees.ServerFee>) -> Unit,
    private val index: Int,
    private val serverFees: List<ServerFees.ServerFee>
) : Function0<Unit> {
    override fun invoke() {
        setSelectedFeeIndex(index to serverFees[index])
    }
}
