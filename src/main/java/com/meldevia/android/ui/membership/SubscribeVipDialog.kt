/*
 * Drives the VIP upgrade payment. When the view model's pay-dialog flag turns true, the currency
 * list is fetched and a PayMoney sheet offers the selected group at its dollar fee. Confirming
 * launches subscribeVipSubmit with the chosen item, the view model, the flag setter and the local
 * showPayResult flag. PayResult then reads subscribeSubmitData for the currency, address and
 * required amount. Both panels are separate calls, and each decides its own visibility from the
 * values passed in.
 */
package com.meldevia.android.ui.membership

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import com.meldevia.android.R
import com.meldevia.android.ui.main.myself.PayMoney
import com.meldevia.android.ui.main.myself.PayResult
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.launchX
import com.meldevia.android.util.format.DoubleUtils

import java.math.RoundingMode

@Composable
fun SubscribeVipDialog() {
    // hiltViewModel resolves through the nearest ViewModelStoreOwner, so this reads the same
    // MembershipViewModel instance that holds selectedGroup, groupId and the dialog flag for that
    // owner.
    val vm: MembershipViewModel = hiltViewModel()
    val group = vm.selectedGroup.value
    val coroutineScope = rememberCoroutineScope()
    // Destructuring splits the state into its current value and its setter; the setter is what the
    // sheet's onClose uses to hide it.
    val (subscribePayDialog, setSubscribePayDialog) = vm.subscribePayDialog
    val currentGroupId = vm.groupId.value

    // Lives only as long as this composition, so leaving it resets the result panel to closed.
    val showPayResult = remember { mutableStateOf(false) }

    // The currency list is reloaded each time the dialog flag turns true.
    LaunchedEffectX(subscribePayDialog) {
        if (subscribePayDialog) {
            vm.currencyList()
        }
    }

    val currencyData = vm.currencyList.value.value
    val submitData = vm.subscribeSubmitData.value.value

    // The result panel needs both the flag and a deposit address, so it stays hidden until submit
    // data holding an address arrives.
    val isPayResultVisible = showPayResult.value && submitData?.depositAddress != null
    PayResult(
        show = isPayResultVisible,
        title = stringResource(R.string.depositing),
        currency = submitData?.currency ?: "",
        depositAddress = submitData?.depositAddress ?: "",
        requireCurrencyAmount = submitData?.requireCurrencyAmount,
        onClose = { coroutineScope.launchX { showPayResult.value = false } }
    )

    // The pay dialog only appears for a group whose id is above the current groupId, so only a
    // higher plan is offered.
    if (subscribePayDialog && group != null && currentGroupId < group.id) {
        // A null fee shows "--". CEILING rounding keeps a positive fee from being shown below its
        // real value.
        val formattedFee = if (group.fee == null) "--" else DoubleUtils.formatWithComma(group.fee, 2, RoundingMode.CEILING)
        // In "$$formattedFee" the first $ is a literal dollar sign and the second starts the
        // template, so a formatted fee of 12.00 reads "$12.00".
        PayMoney(
            balanceDialog = subscribePayDialog,
            title = "${stringResource(R.string.depositing)} $$formattedFee",
            desc = String.format(stringResource(R.string.subscribe_pay_info), group.name, "$$formattedFee"),
            buttonText = "${stringResource(R.string.pay)} $$formattedFee",
            currencyList = currencyData,
            onClose = { setSubscribePayDialog(false) },
            onConfirm = { selected ->
                coroutineScope.launchX {
                    // On success the deposit panel opens; it shows only when the order carries an
                    // address.
                    subscribeVipSubmit(group, selected, vm, setSubscribePayDialog, showPayResult)
                }
            }
        )
    }
}
