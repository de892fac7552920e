/*
 * Lets the user spend server cards on a chosen server from the Myself screen. UsingServerCard
 * keeps the selection, the card count and the success flag in remembered state. It feeds them,
 * with MyselfViewModel's user group, server status and dialog flag, into UsingServerCardContent,
 * which draws the picker sheet and a separate success sheet. Confirming runs through
 * usingServerCardConfirm to the trailing lambda, which calls usingServerCard with the count, the
 * server id and a UsingServerCardHandler built from the setters. UsingServerCardErr is a
 * standalone sheet driven by its caller's flag.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.launchX

/**
 * Myself's server-card dialog: which server to extend with how many cards.
 */
@Composable
fun UsingServerCard() {
    val model = hiltViewModel<MyselfViewModel>()
    val (serverDialog, setServerDialog) = model.serverDialog
    // Index -1 with a null server means nothing is selected.
    val (selectIndex, setSelectIndex) = remember<MutableState<Pair<Int, ServerStatus.Server?>>> {
        mutableStateOf(Pair(-1, null))
    }
    // The count starts at 1. The minus button never takes it below 1, and the upper bound is left
    // to usingServerCardIncrement, which also receives the VIP balance info.
    val (usingCount, setUsingCount) = remember { mutableStateOf(1L) }
    // Selection, count and success flag are remembered here rather than in the view model, so all
    // three start over when this composable re-enters composition.
    val (showSuccess, setShowSuccess) = remember { mutableStateOf(false) }
    UsingServerCardContent(
        model.userGroup.value.value,
        model.serverStatus.value.value,
        serverDialog,
        setServerDialog,
        showSuccess,
        setShowSuccess,
        selectIndex,
        setSelectIndex,
        usingCount,
        setUsingCount
    ) {
        // Nothing is sent when no server is selected. Otherwise the card count and the selected
        // server's id go to the model, together with a UsingServerCardHandler built from the four
        // setters.
        selectIndex.second?.let {
            model.usingServerCard(
                usingCount,
                it.id,
                UsingServerCardHandler(setSelectIndex, setUsingCount, setServerDialog, setShowSuccess)
            )
        }
    }
}

/**
 * Shown when the user has no server card to use.
 */
@Composable
fun UsingServerCardErr(showErr: Boolean, setShowErr: (Boolean) -> Unit) {
    if (showErr) {
        BottomDialog(
            title = stringResource(R.string.server_cards),
            onClose = { usingServerCardErr(setShowErr) }
        ) {
            Text(
                text = stringResource(R.string.server_card_no_enough),
                modifier = Modifier.padding(16.dp),
                style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.primary)
            )
        }
    }
}

/**
 * The server list, the card count and the confirm button; then the success notice.
 */
@Composable
fun UsingServerCardContent(
    vipStatus: VipBalanceInfo?,
    serverStatus: ServerStatus?,
    usingServerCardDialog: Boolean,
    setServerDialog: (Boolean) -> Unit,
    showSuccess: Boolean,
    setShowSuccess: (Boolean) -> Unit,
    selectIndex: Pair<Int, ServerStatus.Server?>,
    setSelectIndex: (Pair<Int, ServerStatus.Server?>) -> Unit,
    usingCount: Long,
    setUsingCount: (Long) -> Unit,
    onConfirm: suspend () -> Unit
) {
    // The scope is tied to this composable, so a confirm still running when it leaves composition
    // is cancelled.
    val scope = rememberCoroutineScope()
    if (usingServerCardDialog) {
        BottomDialog(
            title = stringResource(R.string.use_server_cards),
            onClose = { usingServerCardReset(setServerDialog, setSelectIndex, setUsingCount) }
        ) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = stringResource(R.string.select_server_number),
                    style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.second)
                )
                // Rows are matched to the selection by list position. With a null status or server
                // list no rows are drawn, and the stored selection is left as it was.
                serverStatus?.servers?.forEachIndexed { index, server ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                if (selectIndex.first == index) CustomTheme.customColors.inputBackground
                                else CustomTheme.customColors.backgroundHighlight,
                                CustomTheme.shapes.round_dp_6
                            )
                            .clickable(onClick = UsingServerCardContentSelect(index, setSelectIndex, server))
                            .padding(12.dp)
                    ) {
                        // The row's content comes from UsingServerCardContentLabel for this index,
                        // invoked inside the Row's content lambda.
                        with(UsingServerCardContentLabel(index)) { invoke() }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.quantity),
                        modifier = Modifier.weight(1f),
                        style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.primary)
                    )
                    // Example: at 3 a tap gives 2; at 1 the tap is ignored, so the count stays at
                    // least 1.
                    TextButton(onClick = { if (usingCount > 1) setUsingCount(usingCount - 1) }) { Text("-") }
                    Text(usingCount.toString(), style = CustomTheme.typography.s14_bold_l20)
                    TextButton(onClick = { usingServerCardIncrement(usingCount, vipStatus, setUsingCount) }) { Text("+") }
                }
                // onConfirm is a suspend function, so the button launches it in the remembered
                // scope through usingServerCardConfirm instead of calling it from the click
                // handler.
                Button(
                    onClick = { scope.launchX { usingServerCardConfirm(onConfirm) } },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(stringResource(R.string.confirm))
                }
            }
        }
    }
    // This does not depend on usingServerCardDialog, so if both flags are true, both sheets are
    // composed.
    if (showSuccess) {
        BottomDialog(
            title = stringResource(R.string.server_cards),
            onClose = { usingServerCardSuccess(setShowSuccess) }
        ) {
            Text(
                text = stringResource(R.string.server_card_successfully_used),
                modifier = Modifier.padding(16.dp),
                style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.primary)
            )
        }
    }
}
