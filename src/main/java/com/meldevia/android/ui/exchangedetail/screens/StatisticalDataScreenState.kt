/*
 * Holds the Compose-observable state for an exchange account's delete and edit dialogs, plus two
 * API-permission dialog states, and runs the network calls behind them. Visibility flags and
 * fetched data use mutableStateOf with private setters, so composables reading them recompose
 * while only these methods change them. Editing starts with handleEditAccountInfo, which shows the
 * edit dialog and loads account info and the exchange IP list in parallel. confirmEditAccount then
 * submits the edit and routes permission-related response codes to mInsufficientAPIState or
 * mAPIWarningState. Deletion closes the delete dialog and reports the result through the caller's
 * callbacks.
 */
package com.meldevia.android.ui.exchangedetail.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.model.exchanges.ExchangeAccountInfo
import com.meldevia.android.data.network.model.exchanges.ExchangeEditReq
import com.meldevia.android.data.network.model.exchanges.ExchangeIps
import com.meldevia.android.data.network.model.exchanges.ExchangeNewRespPrivilege
import com.meldevia.android.data.network.model.exchanges.ExchangeNewRespRestriction
import com.meldevia.android.ui.common.dialogs.APIWarningState
import com.meldevia.android.ui.common.dialogs.InsufficientAPIState
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import com.meldevia.android.util.Constants.ApiCode

class StatisticalDataScreenState(
    val scope: CoroutineScope,
    val apiService: ApiService?,
    onInsufficientAPIClose: () -> Unit,
    onAPIWarningClose: () -> Unit,
) {
    var deleteDialogVisible by mutableStateOf(false)
        private set
    var editDialogVisible by mutableStateOf(false)
        private set

    var editingAccountInfo: ExchangeAccountInfo? by mutableStateOf(null)
        private set

    var exchangeIps: ExchangeIps? by mutableStateOf(null)
        private set

    fun openDeleteDialog() {
        deleteDialogVisible = true
    }

    fun closeDeleteDialog() {
        deleteDialogVisible = false
    }

    private fun openEditDialog() {
        editDialogVisible = true
    }

    fun closeEditDialog() {
        editDialogVisible = false
    }

    /**
     * The dialog opens before either request finishes, so while it shows, editingAccountInfo and
     * exchangeIps may still be null or hold earlier values. Both fetches run concurrently in scope
     * and each may call onError on its own, so one attempt can report two errors.
     */
    fun handleEditAccountInfo(accountId: Long?, onError: (String) -> Unit) {
        scope.launchX {
            openEditDialog()
            awaitAll(
                scope.async { updateEditingAccountInfo(accountId, onError) },
                scope.async { updateExchangeIps(onError) },
            )
        }
    }

    /**
     * Returns false without calling onError when apiService or accountId is null. Any nonzero code
     * passes the server message to onError and leaves editingAccountInfo unchanged.
     */
    private suspend fun updateEditingAccountInfo(
        accountId: Long?,
        onError: (String) -> Unit
    ): Boolean {
        val apiService = this.apiService ?: return false
        accountId ?: return false
        val resp = apiService.accountInfo(accountId)
        if (resp.code != 0) {
            onError(resp.msg)
            return false
        }

        this.editingAccountInfo = resp.data
        return true
    }

    /**
     * Same contract as updateEditingAccountInfo: a failed call keeps the previous exchangeIps.
     */
    private suspend fun updateExchangeIps(onError: (String) -> Unit): Boolean {
        val apiService = this.apiService ?: return false
        val resp = apiService.exchangeIpList()
        if (resp.code != 0) {
            onError(resp.msg)
            return false
        }
        this.exchangeIps = resp.data
        return true
    }

    /**
     * Runs in the caller's coroutine rather than in scope. Both restriction codes open the
     * insufficient-API dialog with the parsed exchange id and permissions, the privilege code
     * opens the warning dialog, and onSuccess runs only for code 0.
     */
    suspend fun confirmEditAccount(
        req: ExchangeEditReq,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val apiService = this.apiService ?: return
        val currExchangeResp = apiService.accountEdit(req)

        when (currExchangeResp.code) {
            0 -> onSuccess()
            ApiCode.not_support_spot_or_future -> {
                val data = ExchangeNewRespRestriction.parse(currExchangeResp.data)
                mInsufficientAPIState.open(data.exchangeId, data.permissions)
            }
            ApiCode.withdrawals_or_transfer_enable -> {
                val data = ExchangeNewRespPrivilege.parse(currExchangeResp.data)
                mAPIWarningState.open(data.exchangeId, data.permissions)

            }
            ApiCode.support_spots_but_not_support_futures -> {
                val data = ExchangeNewRespRestriction.parse(currExchangeResp.data)
                mInsufficientAPIState.open(data.exchangeId, data.permissions)
            }
            else -> onError(currExchangeResp.msg)
        }
    }

    /**
     * Replaces the delete dialog with the edit dialog and reloads the account data shown in it.
     */
    fun handleUpdateApiKey(accountId: Long?, onError: (String) -> Unit) {
        closeDeleteDialog()
        handleEditAccountInfo(accountId, onError)
    }

    /**
     * A null apiService or accountId exits before closeDeleteDialog, so the delete dialog stays
     * open and neither callback runs.
     */
    fun deleteExchange(accountId: Long?, onSuccess: () -> Unit, onError: (String) -> Unit) {
        scope.launchX {
            val apiService = this.apiService ?: return@launchX
            accountId ?: return@launchX
            closeDeleteDialog()
            val resp = apiService.exchangeDelete(accountId)
            if (resp.code != 0) {
                onError(resp.msg)
            } else {
                onSuccess()
            }
        }
    }

    /**
     * Built once at construction, each with the close callback passed to this class.
     */
    val mInsufficientAPIState = InsufficientAPIState(onInsufficientAPIClose)
    val mAPIWarningState = APIWarningState(onAPIWarningClose)
}
