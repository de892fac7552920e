/*
 * Toggles an index in the selected currency pairs: it is added when absent and removed when
 * present.
 */
package com.meldevia.android.ui.investment

import androidx.compose.runtime.MutableState

class CurrencyPairToggle(
    private val currencyPairListSelected: MutableState<List<Int>>
): (Int) -> Unit {
    override fun invoke(index: Int) {
        if (!currencyPairListSelected.value.contains(index)) {
            // This builds a new list and assigns it, so the state's value changes.
            currencyPairListSelected.value += index
        } else {
            currencyPairListSelected.value -= index
        }
    }
}
