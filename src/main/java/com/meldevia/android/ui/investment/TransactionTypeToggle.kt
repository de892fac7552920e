/*
 * Toggles an index in the selected transaction types, adding it when absent and removing it when
 * present.
 */
package com.meldevia.android.ui.investment

import androidx.compose.runtime.MutableState

class TransactionTypeToggle(
    private val transactionTypeSelected: MutableState<List<Int>>
):(Int) -> Unit{
    override fun invoke(index: Int) {
        if (!transactionTypeSelected.value.contains(index)) {
            // Assigning a new list rather than changing the old one changes the state's value.
            transactionTypeSelected.value += index
        } else {
            transactionTypeSelected.value -= index
        }
    }
}
