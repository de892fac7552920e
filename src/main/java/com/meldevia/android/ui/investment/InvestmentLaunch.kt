/*
 * Starts submitInvestment in a coroutine from this scope through launchX. The selection states are
 * passed as MutableState objects, not values, so the submit reads whatever they hold when it runs
 * rather than when it is launched.
 */
package com.meldevia.android.ui.investment

import androidx.compose.runtime.MutableState

import com.meldevia.android.util.launchX

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.launchInvestmentSubmit(
    failValid: Boolean,
    activity: InvestmentActivity,
    amountIndexSelected: MutableState<Int?>,
    currencyPairListSelected: MutableState<List<Int>>,
    returnPreferenceSelected: MutableState<Int?>,
    transactionTypeSelected: MutableState<List<Int>>,
    riskSelected: MutableState<Int?>
) {
    launchX {
        submitInvestment(
            failValid,
            activity,
            amountIndexSelected,
            currencyPairListSelected,
            returnPreferenceSelected,
            transactionTypeSelected,
            riskSelected
        )
    }
}
