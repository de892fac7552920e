/*
 * Passes the currency held in shared Compose state to the suspend confirm callback.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.runtime.MutableState
import com.meldevia.android.data.network.model.myself.Currency

class PayMoneyConfirm(
    private val selectedCurrency: MutableState<Currency?>,
    private val onConfirm: suspend (Currency) -> Unit
) {
    suspend operator fun invoke() {
        // A null selection skips the callback.
        selectedCurrency.value?.let { currency -> onConfirm.invoke(currency) }

    }

}
