/*
 * Holds the Compose-observable state for spending or buying a strategy refresh card: it calls the
 * API service and flips dialog flags that the UI reads and closes through the close methods. Using
 * a card calls the accelerate endpoint, and if no card is left the no-card dialog leads to buying
 * one. Buying loads the fee, then tries a purchase with no currency. A pay-extra reply opens the
 * pay dialog and loads currencies, and confirming a currency retries the purchase, which may
 * return a pending order shown in a result dialog.
 */
package com.meldevia.android.ui.main.recommendation.effectcompose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.data.network.model.strategy.BuyRefreshResp
import com.meldevia.android.data.network.model.strategy.DepositReq
import com.meldevia.android.util.launchX

import kotlinx.coroutines.CoroutineScope
import com.meldevia.android.util.Constants.ApiCode

/**
 * Most work is launched in the supplied scope, but handleClickPay suspends in the caller's
 * coroutine instead.
 */
class RefreshStrategyBtnState(
    val scope: CoroutineScope,
    val apiService: ApiService,
) {
    var successDialogVisible by mutableStateOf(false)
        private set

    var failDialogVisible by mutableStateOf(false)
        private set

    var noCardDialogVisible by mutableStateOf(false)
        private set

    var buyCardDialogVisible by mutableStateOf(false)
        private set

    var payMoneyDialogVisible by mutableStateOf(false)
        private set

    var payResultDialogVisible by mutableStateOf(false)
        private set

    fun closeSuccessDialog() {
        successDialogVisible = false
    }

    fun closeFailDialog() {
        failDialogVisible = false
    }

    fun closeNoCardDialog() {
        noCardDialogVisible = false
    }

    fun closeBuyCardDialog() {
        buyCardDialogVisible = false
    }

    fun closePayMoneyDialog() {
        payMoneyDialogVisible = false
    }

    fun closePayResultDialog() {
        payResultDialogVisible = false
    }

    /**
     * Stays 0.0 until a fee loads, or when a successful response has no data, and keeps its last
     * value between openings.
     */
    var refreshCardFee by mutableStateOf(0.0)
        private set

    var payCheckData: BuyRefreshResp? by mutableStateOf(null)
        private set

    var currencyList: Map<String, List<Currency>>? by mutableStateOf(null)
        private set

    var payResultData: BuyRefreshResp? by mutableStateOf(null)
        private set

    /**
     * On code 0 the success dialog opens before onSuccess runs; the no-refresh-card code opens the
     * no-card dialog so the user can buy one.
     */
    fun useRefreshCard(onSuccess: () -> Unit) {
        scope.launchX {
            val resp = apiService.postStrategyAccelerate()
            if (resp.code == 0) {
                successDialogVisible = true
                onSuccess()
            } else if (resp.code == ApiCode.no_refresh_card) {
                // No refresh card left
                noCardDialogVisible = true
            } else {
                failDialogVisible = true
            }
        }
    }

    /**
     * The buy dialog opens before the fee request returns, so it shows the previous fee (0.0 at
     * first) until then, and it closes again if the request fails.
     */
    fun handleClickPurchaseRefreshCard(onFail: (String) -> Unit) {
        noCardDialogVisible = false
        buyCardDialogVisible = true
        scope.launchX {
            val resp = apiService.refreshCardFee()
            if (resp.code == 0) {
                refreshCardFee = resp.data ?: 0.0
            } else {
                onFail(resp.msg)
                buyCardDialogVisible = false
            }
        }
    }

    /**
     * The buy dialog closes only after the response arrives, whatever its code.
     */
    suspend fun handleClickPay(onSuccess: () -> Unit, onFail: (String) -> Unit) {
        val resp = apiService.buyRefreshCard(DepositReq(null))
        buyCardDialogVisible = false

        if (resp.code == 0) {
            onSuccess()
        } else if (resp.code == ApiCode.pay_extra_need) {
            // Payment required: show the pay dialog and load the currencies
            payCheckData = resp.data
            payMoneyDialogVisible = true

            // The pay dialog is already visible while currencies load; a failure here calls onFail
            // but leaves the dialog open.
            updateCurrencyList(onFail)
        } else {
            onFail(resp.msg)
        }
    }

    private suspend fun updateCurrencyList(onFail: (String) -> Unit) {
        val currencyResp = apiService.currencyList()
        if (currencyResp.code == 0) {
            currencyList = currencyResp.data
        } else {
            onFail(currencyResp.msg)
        }
    }

    /**
     * A code 0 reply changes no state and calls no callback.
     */
    fun confirmBuyRefreshCard(currency: String, onFail: (String) -> Unit) {
        payMoneyDialogVisible = false

        scope.launchX {
            val resp = apiService.buyRefreshCard(DepositReq(currency = currency))

            if (resp.code == 0) {

            } else if (resp.code == ApiCode.new_pending_order){
                payResultData = resp.data
                payResultDialogVisible = true
            } else {
                onFail(resp.msg)
            }
        }
    }

    /**
     * Closes the buy dialog and reuses the normal card-use path, including its no-card handling.
     */
    fun handleClickUsingRefreshCard(onSuccess: () -> Unit) {
        buyCardDialogVisible = false
        useRefreshCard(onSuccess)
    }
}
