/*
 * Shows a deposit address in a full-width row next to a copy icon. The address sits in a selection
 * container, so the user can select it by hand. Tapping the icon copies the whole address to the
 * clipboard and vibrates through the app context. It then shows a confirmation snackbar, launched
 * from the coroutine scope passed in.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.snackbar.MySnackbarHostState
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.AppUtils
import com.meldevia.android.util.launchX
import com.meldevia.android.util.noticeVibrator
import kotlinx.coroutines.CoroutineScope

/**
 * snackbarHostState may be null, and then copying still works but no message appears. copySuccess
 * is the message text shown after a copy.
 */
class PayResultRow(
    private val depositAddress: String,
    private val clipboardManager: ClipboardManager,
    private val scope: CoroutineScope,
    private val snackbarHostState: MySnackbarHostState?,
    private val copySuccess: String
) {
    @Composable
    operator fun invoke() {
        //地址行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // weight(1f) gives the address all the width the fixed 24dp icon leaves, so a long
            // address wraps instead of pushing the icon out of the row.
            SelectionContainer(modifier = Modifier
                .padding(start = 0.dp, top = 7.dp, end = 0.dp, bottom = 7.dp)
                .weight(1f), content = {
                Text(
                    text = depositAddress,
                    style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary),
                    overflow = TextOverflow.Visible,
                )
            })

            Icon(
                painter = painterResource(id = R.drawable.ic_copy),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CustomTheme.shapes.round_dp_6)
                    .clickable {
                        // Copies the full address string, whatever part of the text above the user
                        // has selected.
                        clipboardManager.setText(AnnotatedString(depositAddress))
                        AppUtils.get().appContext.noticeVibrator()
                        // Showing the snackbar is a suspend call, so it runs in a coroutine on the
                        // passed scope rather than inside the click handler.
                        scope.launchX {
                            snackbarHostState?.showSnackbar(copySuccess)
                        }
                    },
                tint = CustomTheme.customColors.light
            )

        }

    }
}
