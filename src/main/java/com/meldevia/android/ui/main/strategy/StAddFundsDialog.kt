/*
 * Runs the add-funds flow for a running strategy through three sheets. The selection sheet shows
 * once StrategyViewModel's stAddFundsDialog flag is set, a running item is selected, and the fee
 * and user-group loads have finished; its confirm sends addFundsCheck, whose callbacks close it
 * and open the pay sheet. The pay sheet lists currencies and sends addFundsSubmit with the request
 * read from addFundsReq, whose callbacks close it and open the result sheet. The result sheet
 * shows the deposit address from addFundsSubmitData, and closing it runs
 * StAddFundsRefreshRunAction. The selection flag lives in the view model, while the pay and result
 * flags are local remembered state.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.AddFundsReq
import com.meldevia.android.ui.common.UiState
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel
import com.meldevia.android.ui.main.myself.PayMoney
import com.meldevia.android.ui.main.myself.PayResult
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.format.spendDollarCommasUp
import com.meldevia.android.util.launchX
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 追加资金弹窗及其支付流程
 */
@Composable
fun StAddFundsDialog() {
    val strategyViewModel: StrategyViewModel = hiltViewModel()
    // This scope is used only for the result sheet's close, so that work is cancelled if this
    // composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // 先弹的选择弹窗
    val (showAddFundsDialog, setShowAddFundsDialog) = strategyViewModel.stAddFundsDialog
    // The effect is keyed on the flag, so the loads rerun on every open and do nothing when it
    // turns false.
    LaunchedEffectX(showAddFundsDialog) {
        if (!showAddFundsDialog) return@LaunchedEffectX

        // Both loads run in parallel and are awaited together, and a failure in either one closes
        // the selection dialog.
        awaitAll(
            async { StAddFundsStarFeeAction(strategyViewModel) },
            async { StAddFundsUserGroupAction(strategyViewModel) }
        )
        if (
            strategyViewModel.starFee.reqError() ||
            strategyViewModel.userGroup.reqError()
        ) setShowAddFundsDialog(false)
    }
    val starFee = strategyViewModel.starFee
    val userGroup = strategyViewModel.userGroup
    // selectedRunning holds a pair. Only its second element is used here, and a null pair hides
    // the selection sheet.
    val (selected, setSelected) = strategyViewModel.selectedRunning

    // 支付弹窗
    val stAddFundsPayDialog = remember { mutableStateOf(false) }
    // 支付结果弹窗
    val stAddFundsPayResultDialog = remember { mutableStateOf(false) }
    val submit = strategyViewModel.addFundsSubmitData.value.value
    // check supplies requiredUsd for the titles. submit supplies the currency, address and
    // required amount for the result sheet.
    val check = strategyViewModel.addFundsCheckData.value.value
    // 是否可显示封装的支付等待
    val showPayResult = stAddFundsPayResultDialog.value && submit?.depositAddress != null
    // Example: with requiredUsd set, the title is the depositing text, a space, and requiredUsd
    // formatted by spendDollarCommasUp; without it, the title is the bare text. Unlike the Myself
    // deposit, the required currency amount is passed through.
    PayResult(
        show = showPayResult,
        title = stringResource(R.string.depositing) +
                (if (check?.requiredUsd != null) " " + check.requiredUsd.spendDollarCommasUp() else ""),
        currency = submit?.currency ?: "",
        depositAddress = submit?.depositAddress ?: "",
        requireCurrencyAmount = submit?.requireCurrencyAmount,
        onClose = {
            coroutineScope.launchX {
                // StAddFundsRefreshRunAction receives the result flag's state object itself, not a
                // setter, together with the view model.
                StAddFundsRefreshRunAction(stAddFundsPayResultDialog, strategyViewModel)
            }
        },
    )
    // 提交的是什么
    val commit = strategyViewModel.addFundsReq.value
    // 支付弹窗可支付币种列表
    val coinSelectList = strategyViewModel.currencyList.value.value
    // 支付弹窗打开时加载币种列表
    LaunchedEffectX(stAddFundsPayDialog.value) {
        if (!stAddFundsPayDialog.value) return@LaunchedEffectX
        // The currency list is fetched again every time the pay dialog opens, and a failed fetch
        // clears the selection-dialog flag.
        strategyViewModel.currencyList()
        if (strategyViewModel.currencyList.reqError()) setShowAddFundsDialog(false)
    }
    // The description formats commit's feeRate with DoubleUtils.formatPercent, using 0.0 when no
    // request is held. onClose is remembered against the state object, so the same lambda is
    // passed on every recomposition. Confirm does nothing when commit is null; otherwise amount
    // and botId come from commit and only the currency comes from the chosen item. The first
    // callback closes this sheet and the second opens the result sheet.
    PayMoney(
        balanceDialog = stAddFundsPayDialog.value,
        title =
        stringResource(R.string.depositing) +
                (if (check != null) " ${check.requiredUsd?.spendDollarCommasUp()}" else ""),
        desc = String.format(
            stringResource(R.string.add_funds_pay_info),
            DoubleUtils.formatPercent(commit?.feeRate ?: 0.0)
        ),
        buttonText =
        stringResource(R.string.pay) +
                (if (check != null) " ${check.requiredUsd?.spendDollarCommasUp()}" else ""),
        currencyList = coinSelectList,
        onClose = remember(stAddFundsPayDialog) { { stAddFundsPayDialog.value = false } },
        onConfirm = { currency ->
            if (commit != null)
                strategyViewModel.addFundsSubmit(
                    AddFundsReq(
                        amount = commit.amount,
                        botId = commit.botId,
                        currency = currency.name
                    ),
                    { stAddFundsPayDialog.value = false },
                    { stAddFundsPayResultDialog.value = true }
                )
        }
    )

    // The selection content is drawn only when a running item is selected and both the fee and
    // user-group loads are Loaded, so nothing shows while loading or after a failure.
    if (showAddFundsDialog &&
        selected != null &&
        starFee.loadState.value == UiState.Loaded &&
        userGroup.loadState.value == UiState.Loaded
    ) {
        // The fee is sent without trailing zeros or exponent, so 100.500 becomes "100.5" and
        // 1E+2 becomes "100"; the amount goes as typed.
        StAddFundsDialogContent(
            selected.second,
            starFee.value.value,
            userGroup.value.value,
            remember(setShowAddFundsDialog, setSelected) {
                {
                    // Closing also clears the selected item, so the content cannot show again
                    // until a new item is selected.
                    setShowAddFundsDialog(false)
                    setSelected(null)
                }
            },
            onConfirm = { (determine, token, payRate) ->
                // 校验追加资金
                strategyViewModel.addFundsCheck(
                    AddFundsReq(
                        amount = token,
                        botId = selected.second!!.botID,
                        currency = null,
                        fee = determine.stripTrailingZeros().toPlainString(),
                        feeRate = payRate
                    ),
                    {
                        // This callback closes the selection dialog and drops the selection, and
                        // the other one opens the pay dialog.
                        setShowAddFundsDialog(false)
                        setSelected(null)
                    },
                    { stAddFundsPayDialog.value = true }
                )
            }
        )
    }
}
