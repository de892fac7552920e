/*
 * Shows a bottom sheet of exchange connections where the user picks which unconnected exchanges
 * (status 0) to activate. On confirm, the picked ones are sent through
 * ExchangeViewModel.exchangeActive together with the account id of a connected (status 1) entry.
 * The selection is a remembered mutable list that starts with every status 0 entry. Checkbox
 * callbacks update that list, and only the confirm footer reads it. Every way out, including the
 * sheet's own close action, goes through onSuccess, so the caller must hide the dialog there by
 * clearing show.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.meldevia.android.R
import com.meldevia.android.data.network.model.exchanges.ExchangeActiveReq
import com.meldevia.android.data.network.model.exchanges.ExchangeConnect
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.main.strategy.ConfirmFooter
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

/**
 * 选择交易所
 */
@Composable
fun ExchangeNewChooseDialog(
    show: Boolean,
    exchangeList: List<ExchangeConnect>?,
    onSuccess: () -> Unit,
) {
    // Resolved before the visibility check, so the ViewModel is requested even while the dialog is
    // hidden.
    val model = hiltViewModel<ExchangeViewModel>()
    // Nothing renders when hidden or when the list is null; an empty list still opens the sheet,
    // just with no rows.
    if (show && exchangeList != null) {
        BottomDialog(title = stringResource(id = R.string.choose_exchange_types), onClose = { onSuccess() }) {
            // This is a plain MutableList, not snapshot state, so edits trigger no recomposition;
            // that works because only the confirm handler reads it. remember has no key, so the
            // list keeps the first exchangeList's filter for as long as the dialog stays composed.
            val exchangeActiveList = remember { exchangeList.filter { it.status == 0 }.toMutableList() }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(id = R.string.exchange_choose),
                    modifier = Modifier.padding(bottom = 24.dp),
                    style = CustomTheme.typography.s12_medium_l18
                        .copy(color = CustomTheme.customColors.second)
                )
                exchangeList.forEach { exchangeConnect ->
                    val checkedExchange = remember { mutableStateOf(true) }
                    Row(
                        modifier = Modifier.height(20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Checkbox(
                            checked = checkedExchange.value,
                            onCheckedChange = {
                                if (exchangeConnect.status == 0) {
                                    checkedExchange.value = it
                                    // The contains check keeps an exchange from being added twice.
                                    if (it && !exchangeActiveList.contains(exchangeConnect)) {
                                        exchangeActiveList.add(exchangeConnect)
                                    } else {
                                        exchangeActiveList.remove(exchangeConnect)
                                    }
                                }
                            },
                            modifier = Modifier.size(16.dp),
                            colors = CheckboxDefaults.colors(
                                checkedColor = CustomTheme.customColors.highlight,
                                uncheckedColor = CustomTheme.customColors.second,
                                checkmarkColor = whitePure,
                            )
                        )
                        Text(
                            text = exchangeConnect.exchangeName,
                            modifier = Modifier.padding(start = 8.dp),
                            style = CustomTheme.typography.s12_bold_l20
                                .copy(color = CustomTheme.customColors.primary)
                        )
                    }
                    // The hint under each row depends on status, and the chosen string's
                    // placeholder is filled with exchangeName.
                    Text(
                        text = String.format(
                            stringResource(
                                if (exchangeConnect.status == 1) R.string.exchange_connected_to else R.string.exchange_connected_choose
                            ),
                            exchangeConnect.exchangeName
                        ),
                        modifier = Modifier.padding(start = 24.dp, bottom = 24.dp),
                        style = CustomTheme.typography.s12_bold_l20
                            .copy(color = CustomTheme.customColors.second)
                    )
                }
            }
            ConfirmFooter(modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()) {
                // Example: for [A status 1 accountId 7, B status 0, C status 0], unticking C
                // leaves [B]. Confirm then sends accountId 7 with exchangeIds [B.exchangeId].
                if (exchangeActiveList.isNotEmpty()) {
                    // The account id comes from the last connected entry that has one. If no entry
                    // qualifies, the let block is skipped, so confirm does nothing and the sheet
                    // stays open.
                    val exchangeConnect = exchangeList.lastOrNull { it.status == 1 && it.accountId != null }
                    exchangeConnect?.accountId?.let {
                        val params = ExchangeActiveReq(accountId = it, exchangeIds = exchangeActiveList.map { item -> item.exchangeId })
                        // The dialog closes and success is shown only after the request succeeds;
                        // defaultErrorHandler = true reports failures instead.
                        model.exchangeActive(params) { handler ->
                            handler.onSuccess(defaultErrorHandler = true) { _, _ ->
                                onSuccess.invoke()
                                model.showMsgSuccess()
                            }
                        }
                    }
                } else {
                    // With nothing selected, no request is sent; the sheet closes and success is
                    // shown right away.
                    onSuccess.invoke()
                    model.showMsgSuccess()
                }
            }
        }
    }
}
