/*
 * Overwrites the selected amount index with each index it is called with.
 */
package com.meldevia.android.ui.investment

import androidx.compose.runtime.MutableState

class AmountIndexSetter(
    private val amountIndexSelected: MutableState<Int?>
): (Int) -> Unit {
    override fun invoke(index: Int) {
        amountIndexSelected.value = index
    }
}
