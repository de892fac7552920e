package com.meldevia.android.ui.membership

import androidx.compose.runtime.MutableState

import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.data.network.model.myself.VipGroup
import com.meldevia.android.data.network.model.vip.SubscribeDto

suspend fun subscribeVipSubmit(
    selectedGroup: VipGroup,
    currency: Currency,
    viewModel: MembershipViewModel,
    setSubscribePayDialog: (Boolean) -> Unit,
    subscribePayResultDialog: MutableState<Boolean>
)
{
    // Only the selected group's id and the currency's name are sent.
    val subscribe = SubscribeDto(
        vipGroupId = selectedGroup.id,
        currency = currency.name
    )

    // The check callback only closes the payment dialog through the setter. Success opens the
    // result dialog by setting its state to true, and resetSubscribePayResult later sets it back
    // to false.
    viewModel.subscribeSubmit(
        req = subscribe,
        handleCheckDialog = {
            setSubscribePayDialog(false)
        },
        onSuccess = {
            subscribePayResultDialog.value = true
        })


}
