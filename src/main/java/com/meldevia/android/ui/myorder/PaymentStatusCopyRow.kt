/*
 * Renders one row holding an order's remaining amount, formatted as currency, and a copy icon. The
 * amount sits in a selection container weighted to take the width left over by the icon, so the
 * user can also select it by hand. Tapping the icon puts the same formatted string on the
 * clipboard and calls noticeVibrator on the application context. It then launches a coroutine in
 * the caller's scope to show copySuccess through showCopySuccessSnackbar. That last step suspends,
 * so it needs the scope and cannot run directly in the click handler.
 */
package com.meldevia.android.ui.myorder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.OrderInfo
import com.meldevia.android.ui.common.snackbar.MySnackbarHostState
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.AppUtils
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.launchX
import com.meldevia.android.util.noticeVibrator

import kotlinx.coroutines.CoroutineScope

@Composable
fun PaymentStatusCopyRow(
    order: OrderInfo,
    clipboardManager: ClipboardManager,
    scope: CoroutineScope,
    snackbarHostState: MySnackbarHostState?,
    copySuccess: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Formatted once, so the text on screen and the text copied are always identical.
        val amount = DoubleUtils.formatCurrency(order.remainingAmount)
        SelectionContainer(
            Modifier
                .padding(horizontal = 0.dp, vertical = 7.dp)
                .weight(1f)
        ) {
            PaymentStatusText(text = amount)
        }

        Icon(
            painter = painterResource(id = R.drawable.ic_copy),
            contentDescription = null,
            modifier = Modifier
                .clip(CustomTheme.shapes.round_dp_6)
                .clickable {
                    clipboardManager.setText(AnnotatedString(amount))
                    AppUtils.get().appContext.noticeVibrator()
                    // A null snackbarHostState still copies the amount; only the message is
                    // skipped.
                    scope.launchX { showCopySuccessSnackbar(snackbarHostState, copySuccess) }
                },
            tint = CustomTheme.customColors.light,
        )
    }
}
