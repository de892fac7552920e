/*
 * Gives screen view models shared helpers: coroutine launching, a throttled refresh of the user's
 * group level, and snackbar messages. launch and async run work on the IO dispatcher unless
 * mainThread is true. launch also sends uncaught exceptions to exceptionHandler, which logs them
 * and reports them to Crashlytics. The snackbar helpers turn resource ids into text, then show it
 * on the host held in snackbarHostState, which the UI can swap through setSnackbarHostState.
 * preferencesHelper is field-injected, so it must be set before updateUserGroupIfNeed or the
 * success-message helpers run.
 */
package com.meldevia.android.ui.base

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.common.snackbar.MySnackbarDuration
import com.meldevia.android.ui.common.snackbar.MySnackbarHostState
import com.meldevia.android.ui.common.snackbar.MySnackbarResult
import com.meldevia.android.ui.common.snackbar.MySnackbarType
import com.meldevia.android.util.AppUtils
import com.meldevia.android.util.coroutines.DispatcherProvider
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel<R : BaseRepository>(
    private val repository: R,
    val appDispatcher: DispatcherProvider
) : ViewModel() {

    val repo get() = repository

    val context: Context
        get() {
            return AppUtils.get().appContext
        }

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    val snackbarHostState: MutableState<MySnackbarHostState> = mutableStateOf(MySnackbarHostState())

    fun setSnackbarHostState(snackbarHostState: MySnackbarHostState) {
        // Assigns only when the new host differs by equals; later snackbars then go to the host
        // the UI supplied.
        if (this.snackbarHostState.value != snackbarHostState) {
            this.snackbarHostState.value = snackbarHostState
        }
    }

    fun updateUserGroupIfNeed() {
        launch {
            //防抖 调用接口时间与缓存发生的的时间 在5s之内不发生请求 并且当前缓存不等于0级时
            if (System.currentTimeMillis() - userGroupTime > TimeUnit.SECONDS.toMillis(5) || preferencesHelper.userLevel.value == 0L) {
                val res = repo.apiService.userGroup()
                // The timestamp is taken after the response arrives, whether or not it succeeded.
                userGroupTime = System.currentTimeMillis()
                if (res.success()) {
                    // A null data or groupId leaves the stored level unchanged.
                    val level = res.data?.groupId ?: return@launch
                    preferencesHelper.setUserLevel(level)
                }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion, so every BaseViewModel instance shares one throttle window.
         */
        private var userGroupTime = 0L
    }

    protected val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            Log.e("err", throwable.message, throwable)
            // Tags the report with the stored user id. It falls back to "-1" when none is saved.
            val id = AppUtils.get().appContext
                .getSharedPreferences("MvvmKotlin_JetpackCompose_pref", Context.MODE_PRIVATE)
                .getString("PREF_KEY_CURRENT_USER_ID", "-1")
            if (id != null) {
                Firebase.crashlytics.setUserId(id)
            }
            Firebase.crashlytics.apply {
                recordException(throwable)
            }
        }

    //处理错误 && 切换到IO线程
    fun launch(
        mainThread: Boolean = false,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(exceptionHandler) {
            if (mainThread) {
                // Runs on viewModelScope's own dispatcher, the main thread, with no context
                // switch.
                block.invoke(this)
            } else {
                withContext(Dispatchers.IO) { block.invoke(this) }
            }
        }
    }

    //切换到IO线程
    fun <T> async(
        mainThread: Boolean = false,
        block: suspend CoroutineScope.() -> T
    ): Deferred<T> = viewModelScope.async() {
        // No exception handler is attached here; a failure surfaces when the Deferred is awaited.
        if (mainThread) {
            block.invoke(this)
        } else {
            withContext(Dispatchers.IO) { block.invoke(this) }
        }
    }


    fun getString(str: Int): String {
        return AppUtils.get().appContext.getString(str)
    }

    private fun showSnackbar(
        message: Int,
        success: Boolean = true,
        actionLabel: String? = null,
        duration: MySnackbarDuration = if (success) MySnackbarDuration(2000) else MySnackbarDuration(3500),
        onDismiss: () -> Unit = {},
        onAction: () -> Unit = {},
    ) {
        showSnackbar(
            getString(message), success, actionLabel, duration, onDismiss, onAction
        )
    }

    private fun showSnackbar(
        message: String,
        success: Boolean = true,
        actionLabel: String? = null,
        duration: MySnackbarDuration = if (success) MySnackbarDuration(2000) else MySnackbarDuration(3500),
        onDismiss: () -> Unit = {},
        onAction: () -> Unit = {},
    ) {
        // The host call runs in launch with its default IO context, so a failure there reaches
        // exceptionHandler.
        launch {
            snackbarHostState.value.currentSnackbarData
            snackbarHostState.value.apply {
                val type = if (success) MySnackbarType.SUCCESS else MySnackbarType.WARN
                // The host's result picks the callback: Dismissed calls onDismiss, ActionPerformed
                // calls onAction, and Ignored calls neither.
                when (this@apply.showSnackbar(
                    message,
                    type,
                    actionLabel = actionLabel,
                    duration = duration
                )) {
                    MySnackbarResult.Dismissed -> {
                        onDismiss.invoke()
                    }
                    MySnackbarResult.ActionPerformed -> {
                        onAction.invoke()
                    }
                    MySnackbarResult.Ignored -> {}
                }
            }
        }
    }


    fun showMsgAuto(resp: RespData<*>) {
        // The two calls test opposite results of success(), so exactly one message appears.
        showMsgSuccess(resp)
        showMsgErr(resp)
    }

    fun showMsgSuccess(resp: RespData<*>) {
        if (resp.success()) {
            showSnackbar(com.meldevia.android.R.string.op_success)
        }
    }

    fun showMsgSuccess(resStr: Int = com.meldevia.android.R.string.op_success) {
        showSnackbar(resStr)
    }

    fun showMsgSuccess(
        resStr: Int = com.meldevia.android.R.string.op_success,
        onDismiss: () -> Unit,
        onAction: () -> Unit
    ) {
        showSnackbar(resStr, onDismiss = onDismiss, onAction = onAction)
    }

    fun showMsgErr(respData: RespData<*>) {
        if (!respData.success()) {
            // Shows the server's msg text as a warning snackbar.
            showSnackbar(respData.msg, false)
        }
    }

    fun showMsgErr(strRes: Int) {
        showSnackbar(strRes, false)
    }

    fun showMsgErr(str: String) {
        // A blank message is replaced by the generic error string.
        showSnackbar(str.ifBlank { getString(com.meldevia.android.R.string.error) }, false)
    }

    override fun onCleared() {
    }

}
