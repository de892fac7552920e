/*
 * Click handler that puts the secret key on the clipboard as plain text, gives a short vibration,
 * then shows a success message through the security activity's view model.
 */
package com.meldevia.android.ui.security

import android.content.Context

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

import com.meldevia.android.R
import com.meldevia.android.util.noticeVibrator

internal class CopySecretKeyAction(
    private val clipboardManager: ClipboardManager,
    private val secretKey: String,
    private val context: Context,
    private val activity: SecurityActivity,
) : () -> Unit {
    override fun invoke() {
        clipboardManager.setText(
            AnnotatedString(
                secretKey,
            ),
        )
        context.noticeVibrator()

        // Runs only after setText returns, so the message follows the copy.
        activity.viewModel.showMsgSuccess(R.string.copy_success)
    }
}
