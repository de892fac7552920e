package com.meldevia.android.ui.main.strategy

import androidx.compose.runtime.MutableState

import com.meldevia.android.util.LoginUtils

class StAddFundsAmountChangeAction(
    private val value: MutableState<String>,
    private val inputError: MutableState<Boolean>,
    private val maxInvestment: Double?
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Accept only empty input or a valid amount; flag amounts above the allowed maximum
        if (it.isEmpty() || LoginUtils.validDoubleStr8(it)) {
            value.value = it
            // With maxInvestment 100.0, "150" sets the error and "" clears it. A null limit counts
            // as 0.0, so any amount above zero is flagged.
            inputError.value = (if (it.isEmpty()) 0.0 else it.toDouble()) > (maxInvestment ?: 0.0)
        }
    }
}
