/*
 * Runs the refresh-card flow. BuyRefreshCard is only the choice dialog: use a held card, or pay.
 * BuyRefreshCardDialog holds the state that chains the other dialogs. The model's buyRefreshDialog
 * flag opens the first dialog and loads the fee. Paying runs buyRefreshCardCheck and then opens
 * PayMoney, which loads the currency list and submits the chosen currency. PayResult then shows
 * the deposit details. Using a card calls usingRefreshCard with separate success and no-card
 * callbacks, and each of these sets a flag that shows a result dialog. The callbacks receive the
 * remembered states they may change.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.BuyRefreshResp
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.launchX

/**
 * The refresh-card dialog: use a card the user holds, or buy one for buttonText's price.
 */
@Composable
fun BuyRefreshCard(
    show: Boolean,
    buttonText: String,
    onClose: () -> Unit = BuyRefreshCardNoOpA,
    onConfirm: suspend () -> Unit,
    onUse: () -> Unit = BuyRefreshCardNoOpB,
) {
    // onConfirm is a suspend function, so the pay button needs this scope to launch it from a
    // plain click handler.
    val scope = rememberCoroutineScope()
    // When show is false nothing is composed here, so the dialog and its buttons leave the
    // composition completely.
    if (show) {
        BottomDialog(title = stringResource(R.string.refresh_cards), onClose = onClose) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(
                    text = stringResource(R.string.pay_for_refresh_cards),
                    style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.second)
                )
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    OutlinedButton(onClick = BuyRefreshCardUsing(onUse), modifier = Modifier.weight(1f)) {
                        Text(stringResource(R.string.use_refresh_cards))
                    }
                    // The confirm action runs in a coroutine launched with launchX, and the click
                    // handler returns at once.
                    Button(
                        onClick = { scope.launchX { BuyRefreshCardConfirm(onConfirm)() } },
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(buttonText)
                    }
                }
            }
        }
    }
}

/**
 * Myself's refresh cards: use one, or buy one (paying extra in a coin when the balance is short).
 */
@Composable
fun BuyRefreshCardDialog() {
    // hiltViewModel returns the MyselfViewModel scoped to the nearest ViewModelStoreOwner, so this
    // dialog shares state with other Myself composables under that owner.
    val model = hiltViewModel<MyselfViewModel>()
    val scope = rememberCoroutineScope()
    // This splits the model's state into its current value and a setter; reading the value here
    // recomposes the dialog when it changes.
    val (buyRefreshDialog, setBuyRefreshDialog) = model.buyRefreshDialog
    // These flags and results are held with remember, so they survive recomposition but start
    // again as null or false when the composable re-enters composition.
    val payCheckData = remember { mutableStateOf<BuyRefreshResp?>(null) }
    val payDialog = remember { mutableStateOf(false) }
    val payResultData = remember { mutableStateOf<BuyRefreshResp?>(null) }
    val payResultDialog = remember { mutableStateOf(false) }
    val noCardDialogVisible = remember { mutableStateOf(false) }
    val successUsing = remember { mutableStateOf(false) }
    // The body asks for the fee only while the flag is true, so closing the dialog never triggers
    // a request.
    LaunchedEffectX(buyRefreshDialog) {
        if (buyRefreshDialog) model.refreshCardFee()
    }
    // The currency list is requested only while the payment dialog is open.
    LaunchedEffectX(payDialog.value) {
        if (payDialog.value) model.currencyList()
    }
    val fee = model.buyRefreshFee.value
    BuyRefreshCard(
        show = buyRefreshDialog,
        buttonText = stringResource(R.string.pay) + if (fee > 0) " $$fee" else "",
        onClose = { setBuyRefreshDialog(false) },
        onConfirm = {
            model.buyRefreshCardCheck(BuyRefreshCardDialogOnSuccess(payCheckData, setBuyRefreshDialog, payDialog))
        },
        onUse = {
            scope.launchX {
                model.usingRefreshCard(
                    BuyRefreshCardUsingConfirm(setBuyRefreshDialog, successUsing, scope),
                    BuyRefreshCardNoCardClose(setBuyRefreshDialog, noCardDialogVisible)
                )
            }
        },
    )
    // The label adds requiredUsd from the check result, for example " $12.5", and shows no amount
    // until that result has arrived. On confirm, the chosen currency's name is submitted.
    PayMoney(
        balanceDialog = payDialog.value,
        title = stringResource(R.string.buy_refresh_cards),
        buttonText = stringResource(R.string.pay) + (payCheckData.value?.requiredUsd?.let { " $$it" } ?: ""),
        currencyList = model.currencyList.value.value,
        onClose = { payDialog.value = false },
        onConfirm = {
            model.buyRefreshCardSubmit(it.name, BuyRefreshCardPayCheck(payDialog, payResultData, payResultDialog))
        }
    )
    // Before any result exists, the currency and address show as empty strings and the amount is
    // null. Closing the dialog launches BuyRefreshCardPaySuccess with the states it may reset.
    PayResult(
        show = payResultDialog.value,
        title = stringResource(R.string.depositing),
        currency = payResultData.value?.currency ?: "",
        depositAddress = payResultData.value?.depositAddress ?: "",
        requireCurrencyAmount = payResultData.value?.requireCurrencyAmount,
        onClose = { scope.launchX { BuyRefreshCardPaySuccess(payResultDialog, payCheckData, payResultData, model)() } }
    )
    // The no-card callback turns this flag on; closing the dialog turns it off again.
    if (noCardDialogVisible.value) {
        BottomDialog(title = stringResource(R.string.refresh_cards), onClose = { noCardDialogVisible.value = false }) {
            Text(
                text = stringResource(R.string.recommendation_dialog_no_refresh_card),
                modifier = Modifier.padding(16.dp),
                style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.primary)
            )
        }
    }
    // The success callback turns this flag on, and the dialog stays visible until the user closes
    // it.
    if (successUsing.value) {
        BottomDialog(title = stringResource(R.string.refresh_cards), onClose = { successUsing.value = false }) {
            Text(
                text = stringResource(R.string.recommendation_use_refresh_card_success),
                modifier = Modifier.padding(16.dp),
                style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.primary)
            )
        }
    }
}
