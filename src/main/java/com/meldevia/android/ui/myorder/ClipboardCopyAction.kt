/*
 * Copies a fixed string to the clipboard when invoked, then vibrates through the app context and
 * launches a coroutine that shows the success snackbar with the given message.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.meldevia.android.ui.common.snackbar.MySnackbarHostState
import com.meldevia.android.util.AppUtils
import com.meldevia.android.util.launchX
import com.meldevia.android.util.noticeVibrator
import kotlinx.coroutines.CoroutineScope

/**
 * Implements () -> Unit so an instance can be passed straight in as a click handler.
 */
internal class ClipboardCopyAction(
    private val clipboardManager: ClipboardManager,
    private val text: String,
    private val scope: CoroutineScope,
    private val snackbarHostState: MySnackbarHostState,
    private val copySuccess: String,
) : () -> Unit {
    override fun invoke() {
        clipboardManager.setText(AnnotatedString(text))
        AppUtils.get().appContext.noticeVibrator()
        scope.launchX { showCopySuccessSnackbar(snackbarHostState, copySuccess) }
    }
}
