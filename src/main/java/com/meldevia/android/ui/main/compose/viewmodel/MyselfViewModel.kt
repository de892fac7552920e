/*
 * Backs the account screen: dialog flags live in Compose MutableState and server responses live in
 * UiData holders, each filled by assign from a repository or API call. load runs five requests in
 * parallel, and refresh-card use, refresh-card purchase and server-card use each re-read user data
 * afterwards. A deposit result decides which balance dialog is open, and callers react to other
 * results through Handler lambdas whose receiver is this view model. Successful user-group and
 * user-base responses are also copied into preferencesHelper.
 */
package com.meldevia.android.ui.main.compose.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.meldevia.android.R
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.data.network.model.myself.ExchangeConnect
import com.meldevia.android.data.network.model.myself.OrderInfo
import com.meldevia.android.data.network.model.myself.UnPaidOrder
import com.meldevia.android.data.network.model.myself.UsingServerCardReq
import com.meldevia.android.data.network.model.myself.VipGroup
import com.meldevia.android.data.network.model.strategy.BuyRefreshResp
import com.meldevia.android.data.network.model.strategy.DepositReq
import com.meldevia.android.data.network.model.strategy.DepositResp
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.data.network.model.strategy.StarFee
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.base.Handler
import com.meldevia.android.ui.common.UiData
import com.meldevia.android.ui.common.assign
import com.meldevia.android.ui.main.compose.repo.MySelfRepo
import com.meldevia.android.util.coroutines.DispatcherProvider

import javax.inject.Inject

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import com.meldevia.android.util.Constants.ApiCode

class MyselfViewModel @Inject constructor(
    repo: MySelfRepo,
    appDispatcher: DispatcherProvider
) : BaseViewModel<MySelfRepo>(repo, appDispatcher) {

    val balanceDialog: MutableState<Boolean> = mutableStateOf(false)
    val balanceStatusDialog: MutableState<Boolean> = mutableStateOf(false)
    val balanceStatusDialogShowSuccess: MutableState<Boolean> = mutableStateOf(false)
    val balanceStatusData = UiData<DepositResp>()
    val serverDialog: MutableState<Boolean> = mutableStateOf(false)

    val buyRefreshDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Stays 0.0 until refreshCardFee succeeds, and keeps its last value when a later fee request
     * fails.
     */
    val buyRefreshFee: MutableState<Double> = mutableStateOf(0.0)

    val userGroup = UiData<VipBalanceInfo>()
    val allGroup = UiData<List<VipGroup>>()
    val exchangeConnect = UiData<ExchangeConnect>()
    val unPaid = UiData<UnPaidOrder>()
    val orderInfo = UiData<OrderInfo>()
    val currencyList = UiData<Map<String, MutableList<Currency>>>()
    val serverStatus = UiData<ServerStatus>()
    val starFee = UiData<StarFee>()

    val isRefreshingStart: MutableState<Boolean> = mutableStateOf(false)

    /**
     * awaitAll suspends until all five requests finish, or rethrows the first failure; a failure
     * skips the minimum-display wait, but the refresh flag is still cleared below.
     */
    suspend fun load(showLoad: Boolean = false) {
        if (showLoad) {
            isRefreshingStart.value = true
        }
        val startTime = System.currentTimeMillis()
        try {
            awaitAll(
                async { userGroup() },
                async { updateAllGroup() },
                async { userBase() },
                async { unPaid() },
                async { exchangeConnect() }
            )
            if (showLoad) {
                // keep the refresh indicator visible for at least 500 ms
                val wait = 500L - (System.currentTimeMillis() - startTime)
                delay(wait)
            }
        } catch (e: Exception) {
            // doNothing
        }
        if (showLoad) {
            isRefreshingStart.value = false
        }
        // Only a userGroup error is shown as a message here; the other holders keep their own
        // error state.
        if (userGroup.reqError()) {
            userGroup.msg.value?.let { showMsgErr(it) }
        }
    }

    /**
     * The user level is saved only when the request succeeds and data is non-null.
     */
    suspend fun userGroup() {
        val result = repo.userGroup()
        userGroup.assign(result)
        if (result.success()) {
            result.data?.let {
                preferencesHelper.setUserLevel(it.groupId)
            }
        }
    }

    suspend fun updateAllGroup() {
        allGroup.assign(
            repo.apiService.allGroup()
        )
    }

    private suspend fun exchangeConnect() {
        exchangeConnect.assign(
            repo.apiService.exchangeConnect()
        )
    }

    /**
     * The response is not kept in a UiData; only the email and avatar are written to preferences.
     */
    suspend fun userBase() {
        val result = repo.userBase()
        if (result.success()) {
            result.data?.let {
                preferencesHelper.setUserEmail(it.email)
                preferencesHelper.setUserPicUrl(it.avatars)
            }
        }
    }

    suspend fun currencyList() {
        currencyList.assign(
            repo.apiService.currencyList()
        )
    }

    /**
     * Unlike the suspending loaders, this starts its own coroutine, so the caller returns before
     * the status arrives.
     */
    fun serverStatus() {
        launch {
            serverStatus.assign(
                repo.apiService.serverStatus()
            )
        }
    }

    suspend fun unPaid() {
        unPaid.assign(
            repo.apiService.unPaidOrder()
        )
    }

    fun queryOrder(id: Long) {
        launch {
            orderInfo.assign(
                repo.apiService.queryOrder(id)
            )
        }
    }

    suspend fun usingServerCard(
        count: Long,
        serverId: Long,
        handler: suspend Handler<MyselfViewModel, Any>.() -> Unit
    ) {
        val result = repo.apiService.usingServerCard(
            UsingServerCardReq(count, serverId)
        )
        // The caller's handler runs before userGroup is reloaded, so it still sees the old user
        // group.
        Handler(this, result).handler()
        userGroup()
    }

    suspend fun usingRefreshCard(
        onSuccess: () -> Unit,
        onNoCard: () -> Unit
    ) {
        // Inside with, code and this both refer to the refresh-card response.
        with(repo.apiService.useRefreshCard()) {
            when (code) {
                ApiCode.no_refresh_card -> onNoCard()
                ApiCode.using_refresh_card_too_frequency -> showMsgErr(R.string.use_refresh_cards_too_frequency)
                // load is launched without showLoad, so no refresh indicator appears, and
                // onSuccess runs without waiting for the reload.
                0 -> {
                    launch {
                        load()
                    }
                    onSuccess()
                }

                else -> showMsgAuto(this)
            }
        }
    }

    suspend fun refreshCardFee() {
        val result = repo.apiService.refreshCardFee()
        if (result.success()) {
            buyRefreshFee.value = result.data ?: 0.0
        }
    }

    /**
     * A null currency is sent as is in DepositReq.
     */
    suspend fun depositBalance(currency: String? = null) {
        balanceStatusData.assign(
            repo.apiService.depositBalance(DepositReq(currency))
        )
        if (!balanceStatusData.reqSuccess()) {
            balanceStatusData.msg.value?.let { showMsgErr(it) }
        } else {
            // When the request succeeds but carries no data, no dialog flag changes.
            balanceStatusData.value.value?.let {
                // A null deposit address marks success and keeps the balance dialog open;
                // otherwise the balance dialog closes and the status dialog opens.
                if (it.depositAddress == null) {
                    balanceStatusDialogShowSuccess.value = true
                    balanceDialog.value = true
                } else {
                    balanceDialog.value = false
                    balanceStatusDialog.value = true
                }
            }
        }
    }

    /**
     * Uses the same purchase endpoint as buyRefreshCardSubmit with a null currency, and reloads
     * nothing afterwards.
     */
    suspend fun buyRefreshCardCheck(
        handler: suspend Handler<MyselfViewModel, BuyRefreshResp>.() -> Unit
    ) {
        val result = repo.apiService.buyRefreshCard(
            DepositReq(null)
        )
        Handler(this, result).handler()
    }

    suspend fun buyRefreshCardSubmit(
        currency: String?,
        handler: suspend Handler<MyselfViewModel, BuyRefreshResp>.() -> Unit
    ) {
        val result = repo.apiService.buyRefreshCard(
            DepositReq(currency)
        )
        Handler(this, result).handler()
        // The reload runs in a separate coroutine after the handler, so this function returns
        // without waiting for it.
        launch {
            load()
        }
    }

    /**
     * Loads the star fee data into starFee through assign.
     */
    suspend fun updateStarFeeMap() {
        starFee.assign(
            repo.apiService.starFee()
        )
    }


}
