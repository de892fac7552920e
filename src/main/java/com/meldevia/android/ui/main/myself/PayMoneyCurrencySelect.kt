/*
 * Stores the chosen currency in the given Compose state, replacing any earlier choice and
 * recomposing anything that reads it.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.runtime.MutableState
import com.meldevia.android.data.network.model.myself.Currency

class PayMoneyCurrencySelect(private val selectedCurrency: MutableState<Currency?>) {

    operator fun invoke(it: Currency) {
        selectedCurrency.value = it
    }

}
