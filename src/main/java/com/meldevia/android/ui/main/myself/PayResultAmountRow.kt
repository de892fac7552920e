/*
 * Shows a payment amount on one row with a copy icon at its end. The amount is formatted once per
 * composition, and that same string feeds both the selectable text and the icon's click handler,
 * so what is copied always matches what is shown. A tap puts the string on the clipboard, calls
 * noticeVibrator on the app context, then shows the copySuccess message through the optional
 * snackbar host in the supplied scope.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.common.snackbar.MySnackbarHostState
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.AppUtils
import com.meldevia.android.util.format.profitCurrencyCommasDown
import com.meldevia.android.util.launchX
import com.meldevia.android.util.noticeVibrator

import kotlinx.coroutines.CoroutineScope

internal class PayResultAmountRow(
    private val requireCurrencyAmount: Double?,
    private val clipboardManager: ClipboardManager,
    private val scope: CoroutineScope,
    private val snackbarHostState: MySnackbarHostState?,
    private val copySuccess: String
) {

    @Composable
    operator fun invoke() {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null amount becomes "--", and that placeholder is also what the icon copies to the
            // clipboard.
            val copyAmount =
                requireCurrencyAmount?.profitCurrencyCommasDown() ?: "--"
            // weight(1f) gives the text all the width the icon leaves, so long amounts stay on the
            // left and the icon keeps its place at the end.
            SelectionContainer(Modifier
                .padding(horizontal = 0.dp, vertical = 7.dp)
                .weight(1f)) {
                Text(
                    text = copyAmount,
                    style = CustomTheme.typography.s12_bold_l16.copy(
                        color = CustomTheme.customColors.primary
                    )
                )
            }
            Icon(
                painter = painterResource(R.drawable.ic_copy), null,
                Modifier
                    .clip(CustomTheme.shapes.round_dp_6)
                    .clickable {
                        clipboardManager.setText(AnnotatedString(copyAmount))
                        AppUtils.get().appContext.noticeVibrator()
                        // showSnackbar is a suspend call, so it needs the coroutine scope; with a
                        // null host state no message appears, yet the copy and vibration still
                        // happen.
                        scope.launchX {
                            snackbarHostState?.showSnackbar(copySuccess)
                        }
                    }
                ,
                tint = CustomTheme.customColors.light
            )
        }
    }
}
