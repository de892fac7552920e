/*
 * Backs the exchange-account screens by loading accounts, aggregate assets, asset info and asset
 * history from the repository's API service into observable UiData holders, and by running the
 * connect, API-update, edit, activate and delete requests. load fetches all four data sets
 * concurrently; refreshAggrAsset fetches only the three asset sets; both warning dialog states
 * relaunch load. exchangeNew, updateApi and accountEdit route the response code to callbacks: 0
 * means success, and three ApiCode values select a restriction or privilege prompt. Each dialog
 * pairs a visibility flag with its data, and the show and close methods set or clear both
 * together.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.meldevia.android.R
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.network.model.exchanges.AggrAssetVo
import com.meldevia.android.data.network.model.exchanges.AssetHistory
import com.meldevia.android.data.network.model.exchanges.AssetsInfoVo
import com.meldevia.android.data.network.model.exchanges.ExchangeAccount
import com.meldevia.android.data.network.model.exchanges.ExchangeAccountInfo
import com.meldevia.android.data.network.model.exchanges.ExchangeActiveReq
import com.meldevia.android.data.network.model.exchanges.ExchangeApiUpdate
import com.meldevia.android.data.network.model.exchanges.ExchangeApiUpdateReq
import com.meldevia.android.data.network.model.exchanges.ExchangeConnect
import com.meldevia.android.data.network.model.exchanges.ExchangeEditReq
import com.meldevia.android.data.network.model.exchanges.ExchangeIps
import com.meldevia.android.data.network.model.exchanges.ExchangeItem
import com.meldevia.android.data.network.model.exchanges.ExchangeNewReq
import com.meldevia.android.data.network.model.exchanges.ExchangeNewRespPrivilege
import com.meldevia.android.data.network.model.exchanges.ExchangeNewRespRestriction
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.base.Handler
import com.meldevia.android.ui.common.UiData
import com.meldevia.android.ui.common.assign
import com.meldevia.android.ui.common.dialogs.APIWarningState
import com.meldevia.android.ui.common.dialogs.InsufficientAPIState
import com.meldevia.android.util.rsaEncrypt
import com.meldevia.android.util.coroutines.DispatcherProvider

import javax.inject.Inject

import kotlinx.coroutines.awaitAll
import com.meldevia.android.util.Constants.ApiCode

/**
 * Methods reach the API through the inherited repo property, because the constructor parameter is
 * only forwarded to BaseViewModel and is not kept as a property.
 */
class ExchangeViewModel @Inject constructor(
    repo: ExchangeRepo,
    appDispatcher: DispatcherProvider
) : BaseViewModel<ExchangeRepo>(repo, appDispatcher) {
    /**
     * Each holder is filled by assign from one API result: accountList by getAccountList, the
     * three asset holders by their private getters, and exchangeIps and exchangeList by the public
     * functions of the same name.
     */
    val accountList = UiData<List<ExchangeAccount>>()
    val exchangeIps = UiData<ExchangeIps>()
    val exchangeList = UiData<List<ExchangeItem>>()
    val aggrAssetVo = UiData<AggrAssetVo>()
    val assetsInfoVo = UiData<AssetsInfoVo>()
    val assetHistoryList = UiData<List<AssetHistory>>()


    /**
     * editDialog only controls visibility; the account data it shows lives in editDialogData and
     * accountInfo, which closeEditDialog resets to null.
     */
    val editDialog = mutableStateOf(false)
    val editDialogData = mutableStateOf<ExchangeAccountInfo?>(null)
    val accountInfo = mutableStateOf<ExchangeAccount?>(null)
    /**
     * Each state gets a callback that launches the full load, so whenever either dialog invokes
     * it, accounts and assets are all fetched again.
     */
    val apiWarningState = APIWarningState { launch { load() } }
    val insufficientAPIState = InsufficientAPIState { launch { load() } }

    /**
     * Both arguments default to null, so the dialog can be opened with either one, both or
     * neither; the visibility flag is set last, after the data it displays.
     */
    fun showEditDialog(
        info: ExchangeAccountInfo? = null, account: ExchangeAccount? = null
    ) {
        editDialogData.value = info
        accountInfo.value = account
        editDialog.value = true
    }

    /**
     * Reverses showEditDialog by hiding the dialog first and then clearing its data.
     */
    fun closeEditDialog() {
        editDialog.value = false
        editDialogData.value = null
        accountInfo.value = null
    }

    val exchangeChooseDialog = mutableStateOf(false)
    val exchangeChooseDialogData = mutableStateOf<List<ExchangeConnect>?>(null)

    /**
     * The list is stored before the flag is raised, matching the order used by the edit dialog.
     */
    fun showExchangeChooseDialog(list: List<ExchangeConnect>) {
        exchangeChooseDialogData.value = list
        exchangeChooseDialog.value = true
    }

    fun closeExchangeChooseDialog() {
        exchangeChooseDialog.value = false
        exchangeChooseDialogData.value = null
    }

    /**
     * awaitAll resumes once all four fetches finish, and it throws as soon as any one of them
     * fails.
     */
    suspend fun load() {
        awaitAll(
            async { getAccountList() },
            async { getAggrAssetVo() },
            async { getAssetsInfoVo() },
            async { getAssetHistory() }
        )
    }

    /**
     * Same as load without the account list, for refreshing the asset figures alone.
     */
    suspend fun refreshAggrAsset() {
        awaitAll(
            async { getAggrAssetVo() },
            async { getAssetsInfoVo() },
            async { getAssetHistory() }
        )
    }

    private suspend fun getAccountList() {
        val result = repo.apiService.getUserInfoAccountList()
        accountList.assign(result)
    }

    suspend fun exchangeIps() {
        val result = repo.apiService.exchangeIpList()
        exchangeIps.assign(result)
    }

    suspend fun exchangeList() {
        val result = repo.apiService.exchangeList()
        exchangeList.assign(result)
    }

    /** An API secret RSA-encrypted with the embedded key, as the backend takes it; null when that fails. */
    fun encryptSecret(secret: String) = rsaEncrypt(
        secret, "MIGfMA0GCSsKRVi7ADCQZIXAL1AQKFPPvNJBgFQSRV9x9gfpTMiBtyKbI8K1D8ZmAZmtAYNVe8ch7ZJa5qrreaMg0cZxUAMqSTKDz4CnCbmFO2bwtvOjw52kVsciTa3sfcFj4WuM71MzGTgTZbhf8xZWEeNjDWLLZ0THwG0D5UQ719fDN7daFHrm+SUNzUiX9KCcgNFET2xXXTS/koENMHPO"
    )

    suspend fun exchangeNew(
        req: ExchangeNewReq,
        onShowSelect: (Pair<Boolean, List<ExchangeConnect>>) -> Unit,
        onShowRestriction: (Pair<ExchangeNewRespRestriction, Boolean>) -> Unit,
        onShowPrivilege: (ExchangeNewRespPrivilege) -> Unit
    ) {
        // A missing secret and a failed encryption both stop here with a generic error and send no
        // request; otherwise the request is sent as a copy carrying the encrypted secret, and req
        // itself is unchanged.
        val encrypt = req.secret?.let(::encryptSecret)
        if (encrypt == null) {
            showMsgErr(R.string.error)
            return
        }
        val data = repo.apiService.exchangeConnectNew(req.copy(secret = encrypt))
        when (data.code) {
            0 -> {
                // On code 0 the payload is a list of untyped maps; each number goes through
                // toString and toBigDecimal, so a value read as 3.0 still becomes 3. accountId may
                // be absent and then stays null, while status and exchangeId must be present.
                val rows = data.data as List<Map<String, Any>>
                val connectList = mutableListOf<ExchangeConnect>()
                rows.forEach { row ->
                    connectList.add(
                        ExchangeConnect(
                            accountId = row["accountId"]?.toString()?.toBigDecimal()?.toLong(),
                            status = row["status"].toString().toBigDecimal().toInt(),
                            exchangeId = row["exchangeId"].toString().toBigDecimal().toInt(),
                            exchangeName = row["exchangeName"].toString()
                        )
                    )
                }
                // The Boolean sent to onShowSelect is true when at least one row has status 0. For
                // example, statuses [1, 0] give true and [1, 1] give false; the full list is
                // passed in both cases.
                val hasConnected = connectList.filter { item -> item.status == 0 }.isNotEmpty()
                if (hasConnected) {
                    onShowSelect(true to connectList)
                } else {
                    onShowSelect(false to connectList)
                }
            }

            // Both restriction codes share one callback and are told apart by the Boolean: false
            // here, and true for support_spots_but_not_support_futures.
            ApiCode.not_support_spot_or_future -> onShowRestriction(
                ExchangeNewRespRestriction.parse(data.data) to false
            )

            ApiCode.withdrawals_or_transfer_enable -> onShowPrivilege(
                ExchangeNewRespPrivilege.parse(data.data)
            )

            ApiCode.support_spots_but_not_support_futures -> onShowRestriction(
                ExchangeNewRespRestriction.parse(data.data) to true
            )

            else -> showMsgErr(data.msg)
        }
    }

    /**
     * Passes the raw response to the caller, wrapped in a Handler together with this view model,
     * so the caller decides how to treat each code.
     */
    suspend fun exchangeActive(
        req: ExchangeActiveReq,
        handler: suspend (Handler<ExchangeViewModel, Any>) -> Unit
    ) {
        val data = repo.apiService.exchangeActive(req)
        handler(Handler(this, data))
    }

    /**
     * Follows the same pattern as exchangeActive, sending accountLd unchanged to the delete
     * endpoint.
     */
    suspend fun exchangeDelete(
        accountLd: Long,
        handler: suspend (Handler<ExchangeViewModel, Any>) -> Unit
    ) {
        val data = repo.apiService.exchangeDelete(accountLd)
        handler(Handler(this, data))
    }

    /**
     * Unlike the suspending calls, this launches its own coroutine, so it can be called from
     * non-suspending UI code. Because onError defaults to onExpire, an expired API and any other
     * failure reach the same callback unless onError is given.
     */
    fun updateApi(
        account: ExchangeAccount,
        closePreTab: () -> Unit,
        onReady: (ExchangeApiUpdate) -> Unit,
        onExpire: (String) -> Unit,
        onError: (String) -> Unit = onExpire,
        onChoose: (ExchangeApiUpdate) -> Unit,
        onEdit: (ExchangeAccount) -> Unit,
        onShowRestriction: (Pair<ExchangeNewRespRestriction, Boolean>) -> Unit,
        onShowPrivilege: (ExchangeNewRespPrivilege) -> Unit
    ) {
        launch {
            val data = repo.apiService.updateApiInfo(
                ExchangeApiUpdateReq(account.accountID)
            )
            // closePreTab runs once the response arrives, before any code is examined, so it runs
            // on success and on failure alike.
            closePreTab()
            when (data.code) {
                0 -> {
                    // On code 0 the payload is a map; apiStatus and each row of accountConnectList
                    // are parsed the same way as the rows in exchangeNew.
                    val info = data.data as Map<String, Any>
                    val connectInfo =
                        info["apiStatus"].toString().toBigDecimal().toInt()
                    val apiConnectList = mutableListOf<ExchangeConnect>()
                    val accountConnectList =
                        info["accountConnectList"] as List<Map<String, Any>>
                    accountConnectList.forEach { row ->
                        apiConnectList.add(
                            ExchangeConnect(
                                accountId = row["accountId"]?.toString()?.toBigDecimal()?.toLong(),
                                status = row["status"].toString().toBigDecimal().toInt(),
                                exchangeId = row["exchangeId"].toString().toBigDecimal().toInt(),
                                exchangeName = row["exchangeName"].toString()
                            )
                        )
                    }
                    val result = ExchangeApiUpdate(
                        apiStatus = connectInfo,
                        accountConnectList = apiConnectList
                    )

                    // apiStatus 1 splits like exchangeNew: onChoose if any row has status 0,
                    // otherwise onReady. Status 2 sends data.msg to onExpire, 3 hands the original
                    // account to onEdit, and any other value goes to onError.
                    when (connectInfo) {
                        1 -> {
                            val hasConnected =
                                apiConnectList.filter { item -> item.status == 0 }.isNotEmpty()
                            if (hasConnected) {
                                onChoose(result)
                            } else {
                                onReady(result)
                            }
                        }

                        2 -> {
                            onExpire(data.msg)
                        }

                        3 -> {
                            onEdit(account)
                        }

                        else -> {
                            onError(data.msg)
                        }
                    }
                }

                // Uses the same three codes and the same Boolean convention as exchangeNew.
                ApiCode.not_support_spot_or_future -> onShowRestriction(
                    ExchangeNewRespRestriction.parse(data.data) to false
                )

                ApiCode.withdrawals_or_transfer_enable -> onShowPrivilege(
                    ExchangeNewRespPrivilege.parse(data.data)
                )

                ApiCode.support_spots_but_not_support_futures -> onShowRestriction(
                    ExchangeNewRespRestriction.parse(data.data) to true
                )

                else -> {
                    onError(data.msg)
                }
            }
        }
    }

    /**
     * Launches its own coroutine like updateApi; the labeled this makes the Handler hold the view
     * model rather than the receiver of the launch block.
     */
    fun accountInfo(
        account: ExchangeAccount,
        handler: suspend (Handler<ExchangeViewModel, ExchangeAccountInfo>) -> Unit
    ) {
        launch {
            val data = repo.apiService.accountInfo(account.accountID)
            handler(Handler(this@ExchangeViewModel, data))
        }
    }

    /**
     * Code 0 calls onSuccess. Unlike exchangeNew, any unrecognized code passes the whole response
     * to onError instead of showing a message here, and the secret in req is sent as given,
     * without encryption.
     */
    suspend fun accountEdit(
        req: ExchangeEditReq,
        onSuccess: () -> Unit,
        onError: (RespData<Any>) -> Unit,
        onShowRestriction: (Pair<ExchangeNewRespRestriction, Boolean>) -> Unit,
        onShowPrivilege: (ExchangeNewRespPrivilege) -> Unit
    ) {
        val data = repo.apiService.accountEdit(req)
        when (data.code) {
            0 -> onSuccess()
            ApiCode.not_support_spot_or_future -> onShowRestriction(
                ExchangeNewRespRestriction.parse(data.data) to false
            )

            ApiCode.withdrawals_or_transfer_enable -> onShowPrivilege(
                ExchangeNewRespPrivilege.parse(data.data)
            )

            ApiCode.support_spots_but_not_support_futures -> onShowRestriction(
                ExchangeNewRespRestriction.parse(data.data) to true
            )

            else -> onError(data)
        }
    }

    /**
     * The edit form's check: a blank name is marked on its field; the secret may stay blank (not
     * modified). Saving needs a name and an API key.
     */
    fun editAccount(
        accountName: MutableState<String>, formAccountName: MutableState<Boolean>,
        apiKey: String, apiSecret: String
    ): Boolean {
        // For example, a name of spaces marks the field and returns false; the name "Main" with a
        // blank apiKey clears the mark but still returns false.
        formAccountName.value = accountName.value.isBlank()
        return !formAccountName.value && apiKey.isNotBlank()
    }

    /**
     * The three private asset getters are called only from load and refreshAggrAsset, and always
     * concurrently.
     */
    private suspend fun getAggrAssetVo() {
        val result = repo.apiService.aggrAsset()
        aggrAssetVo.assign(result)
    }

    private suspend fun getAssetsInfoVo() {
        val result = repo.apiService.assets()
        assetsInfoVo.assign(result)
    }

    private suspend fun getAssetHistory() {
        val result = repo.apiService.assetHistory()
        assetHistoryList.assign(result)
    }
}
