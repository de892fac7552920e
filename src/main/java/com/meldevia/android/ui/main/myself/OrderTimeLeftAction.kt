/*
 * Callback that queries the soonest-expiring order through the view model, then flags payment
 * status for display.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.runtime.MutableState
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope

class OrderTimeLeftAction(
    private val scope: CoroutineScope,
    private val viewModel: MyselfViewModel,
    private val soonestExpireOrderID: Long,
    private val showPaymentStatus: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() = launchOrder()

    fun launchOrder(){
        scope.launchX {
            viewModel.queryOrder(soonestExpireOrderID)
            // Set inside the same coroutine block, so it happens only after queryOrder returns.
            showPaymentStatus.value = true
        }
    }
}
