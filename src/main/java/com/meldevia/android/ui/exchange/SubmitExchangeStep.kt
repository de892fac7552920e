/*
 * Drives a two-step form for adding an exchange account. Step 1 only advances to step 2. Step 2
 * validates the key, secret and account name, builds an ExchangeNewReq for the selected exchange
 * and submits it through the view model. Error flags go into caller-owned states before any early
 * return, and the submission callbacks close the form, refresh it or open dialogs.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.runtime.MutableState
import com.meldevia.android.data.network.model.exchanges.ExchangeItem
import com.meldevia.android.data.network.model.exchanges.ExchangeNewReq

suspend fun submitExchangeStep(
    currStep: MutableState<Int>,
    apiKeyError: MutableState<Boolean>,
    apiKey: MutableState<String>,
    apiSecretError: MutableState<Boolean>,
    apiSecret: MutableState<String>,
    accountNameError: MutableState<Boolean>,
    accountName: MutableState<String>,
    currExchange: MutableState<ExchangeItem?>,
    exchangeList: List<ExchangeItem>?,
    viewModel: ExchangeViewModel,
    onClose: () -> Unit,
    refresh: () -> Unit
) {
    when (currStep.value) {
        1 -> ++currStep.value
        2 -> {
            // All three flags are set before the check, so every blank field is marked at once
            // rather than only the first.
            apiKeyError.value = apiKey.value.isBlank()
            apiSecretError.value = apiSecret.value.isBlank()
            accountNameError.value = accountName.value.isBlank()

            if (apiKeyError.value || apiSecretError.value || accountNameError.value) {
                return
            }

            // apiReq is null when no exchange is selected, which ends the step below.
            val apiReq = currExchange.value?.let {
                ExchangeNewReq(
                    exchangeId = it.id,
                    name = accountName.value,
                    apiKey = apiKey.value,
                    secret = apiSecret.value
                )
            }
            // findLast takes the last entry with a matching id; a null list or no match stops
            // submission.
            val exchange = exchangeList?.findLast { apiReq != null && it.id == apiReq.exchangeId }
            if (exchange == null || apiReq == null) {
                return
            }
            var errorExists = false
            if (apiReq.name.isBlank()) {
                errorExists = true
            } else {
                // authColumn names required fields separated by commas, e.g. "apiKey,secret" makes
                // both mandatory; unrecognised names are ignored.
                for (it in exchange.authColumn.split(",")) {
                    when (it) {
                        "apiKey" -> {
                            if (apiReq.apiKey.isNullOrBlank()) {
                                errorExists = true
                            }
                        }
                        "secret" -> {
                            if (apiReq.secret.isNullOrBlank()) {
                                errorExists = true
                            }
                        }
                        "passphrase" -> {
                            if (apiReq.passphrase.isNullOrBlank()) {
                                errorExists = true
                            }
                        }
                    }
                }
            }
            if (errorExists) {
                return
            }
            viewModel.exchangeNew(
                req = apiReq,
                onShowSelect = {
                    if (it.first) {
                        onClose()
                        viewModel.showExchangeChooseDialog(it.second)
                    } else {
                        onClose()
                        refresh()
                        viewModel.showMsgSuccess()
                    }
                },
                onShowRestriction = {
                    if (it.second) {
                        onClose()
                    }
                    viewModel.insufficientAPIState.open(it.first.exchangeId, it.first.permissions)
                },
                onShowPrivilege = {
                    viewModel.apiWarningState.open(it.exchangeId, it.permissions)
                })
        }
    }
}
