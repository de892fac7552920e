package com.meldevia.android.ui.common.snackbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A state object that can be hoisted to control and observe snackbar behavior in [MySnackbarHost].
 *
 * A single [MySnackbarHostState] can be used with only one [MySnackbarHost] at a time.
 *
 * IMPORTANT: Any writes to the [currentSnackbarData] must be performed with [mutex] to ensure
 * that only one Snackbar is being shown at any one time.
 */
class MySnackbarHostState {

    private val mutex = Mutex()

    /**
     * A timestamp of 0 puts the elapsed time far above 1500 ms, so the first message is never
     * dropped as a repeat.
     */
    private var lastMsg = Pair("", 0L)

    /**
     * The current snackbar which is shown.
     *
     * @see showSnackbar to show the snackbar.
     */
    var currentSnackbarData: MySnackbarData? by mutableStateOf(null)
        private set

    /**
     * Shows a snackbar in the [MySnackbarHost] to which this state is attached and notifies the
     * caller when it is dismissed or its action is performed.
     *
     * If this function is called while another call to [showSnackbar] is in progress, the later
     * call waits and is shown after the current snackbar has exited.
     *
     * The same message requested again within 1500 ms is ignored.
     *
     * This function throws a cancellation exception if the coroutine holding the call is cancelled.
     *
     * @param message text to be shown in the snackbar
     * @param type visual type of the snackbar
     * @param actionLabel optional action label to show as button in the snackbar
     * @param duration how long the snackbar should be shown
     * @return [MySnackbarResult.Ignored] if the message was dropped as a repeat,
     * [MySnackbarResult.ActionPerformed] if the action was performed, otherwise
     * [MySnackbarResult.Dismissed]
     */
    suspend fun showSnackbar(
        message: String,
        type: MySnackbarType = MySnackbarType.SUCCESS,
        actionLabel: String? = null,
        duration: MySnackbarDuration = MySnackbarDuration(2000),
    ): MySnackbarResult {
        // 相同消息,且在1500ms之内,丢弃当前消息
        if (lastMsg.first == message) {
            // If the same text is sent at 1000 ms and again at 2400 ms, 1400 ms have passed and it
            // is ignored; at 2600 ms it would be shown.
            val ts = System.currentTimeMillis() - lastMsg.second
            if (ts <= 1500) {
                return MySnackbarResult.Ignored
            }
        }
        // Only messages that are not ignored refresh the timestamp, so ignored repeats do not
        // extend the window. The check runs before waiting for the mutex, so it measures request
        // time, not display time.
        lastMsg = message to System.currentTimeMillis()
        return showSnackbar(SnackbarMsg(message), type, actionLabel, duration)
    }

    private suspend fun showSnackbar(
        message: SnackbarMsg,
        type: MySnackbarType? = MySnackbarType.SUCCESS,
        actionLabel: String? = null,
        duration: MySnackbarDuration = MySnackbarDuration(2000),
    ): MySnackbarResult {
        // Later callers suspend here until the current snackbar's continuation resumes, so only
        // one snackbar is shown at a time.
        return mutex.withLock {
            try {
                suspendCancellableCoroutine { continuation ->
                    currentSnackbarData = MySnackbarDataImpl(
                        message = message,
                        type = type,
                        actionLabel = actionLabel,
                        duration = duration,
                        continuation = continuation,
                    )
                }
            } finally {
                // Runs on resume and on cancellation, so the host never keeps showing data whose
                // caller is gone.
                currentSnackbarData = null
            }
        }
    }

    private class MySnackbarDataImpl(
        override val message: SnackbarMsg,
        override val type: MySnackbarType?,
        override val actionLabel: String?,
        override val duration: MySnackbarDuration,
        private val continuation: CancellableContinuation<MySnackbarResult>,
    ) : MySnackbarData {
        /**
         * Resuming a continuation twice throws, so the first of performAction or dismiss wins and
         * any later call, or one after cancellation, does nothing.
         */
        override fun performAction() {
            if (continuation.isActive) continuation.resume((MySnackbarResult.ActionPerformed))
        }

        override fun dismiss() {
            if (continuation.isActive) continuation.resume((MySnackbarResult.Dismissed))
        }
    }
}
