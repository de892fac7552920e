/*
 * Builds an investment preference from the selection states, saves it through the activity's view
 * model and reports the outcome. On success it shows a success message, waits one second and
 * finishes the activity.
 */
package com.meldevia.android.ui.investment

import androidx.compose.runtime.MutableState

import com.meldevia.android.data.network.model.strategy.InvestPreference

import kotlinx.coroutines.delay

internal suspend fun submitInvestment(
    failValid: Boolean,
    activity: InvestmentActivity,
    amountIndexSelected: MutableState<Int?>,
    currencyPairListSelected: MutableState<List<Int>>,
    returnPreferenceSelected: MutableState<Int?>,
    transactionTypeSelected: MutableState<List<Int>>,
    riskSelected: MutableState<Int?>
) {
    // When failValid is true, nothing is saved and no message is shown.
    if (failValid) return

    val vm = activity.viewModel

    // Selections are held zero-based and sent one-based; an unset choice is sent as 0.
    val investPreference = InvestPreference(
        investAmount = (amountIndexSelected.value?.plus(1)) ?: 0,
        pairs = currencyPairListSelected.value.map { it + 1 },
        returnPreference = (returnPreferenceSelected.value?.plus(1)) ?: 0,
        riskAppetite = (riskSelected.value?.plus(1)) ?: 0,
        transactionType = transactionTypeSelected.value.map { it + 1 }
    )

    // On a failed result, showMsgErr gets the result and the activity is not finished.
    vm
        .saveInvestmentPref(investPreference)
        .also { data ->
            if (!data.success()) activity.viewModel.showMsgErr(data)
            else {
                vm.showMsgSuccess()
                // The delay comes before finish(), so the activity stays up while the success
                // message shows.
                delay(1000)
                activity.finish()
            }
        }
}
