/*
 * Shows a bottom dialog saying the exchange's API key lacks a needed permission. It offers Cancel,
 * which only calls onClose, and Edit, which calls onClose and then routes to the exchange detail
 * screen. The caller owns visibility: nothing is drawn while visible is false, and both buttons
 * report back through onClose so the caller can switch it off. exchangeId and accountId are used
 * only as route extras.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.ui.common.AtpButton
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

@Composable
fun NoApiPermission(exchangeId: Long, accountId: Long, visible: Boolean, onClose: () -> Unit) {
    // With visible false the dialog leaves composition entirely rather than being hidden, so it
    // disappears only once the caller passes false after onClose.
    if (visible) {
        BottomDialog(drawableId = R.drawable.ic_main_recommendation_no_api_permission, onClose = onClose) {
            Text(
                text = stringResource(id = R.string.your_exchange_does_not_provide_api_key_permission_please_edit_the_api_restriction_in_your_exchange_and_re_enable),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 18.dp),
                color = CustomTheme.customColors.primary,
                style = CustomTheme.typography.s12_medium_l18
            )
            // The spacer and divider set the message apart from the button row below it.
            Spacer(modifier = Modifier.height(14.dp))
            Divider(color = CustomTheme.customColors.split)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons carry weight(1f), so they split the row width left after the
                // padding and the 16.dp spacer equally.
                AtpButton(
                    onClick = { onClose() },
                    modifier = Modifier.weight(1f),
                    border = BorderStroke(1.dp, CustomTheme.customColors.second),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.backgroundHighlight,
                        contentColor = CustomTheme.customColors.second
                    )
                ) {
                    Text(text = stringResource(id = R.string.cancel))
                }
                Spacer(modifier = Modifier.width(16.dp))
                // onClose runs before navigation, so the dialog is dismissed first. The route then
                // carries both ids as Long extras, with defaultEditDialogVisible set to true for
                // the detail screen.
                AtpButton(
                    onClick = {
                        onClose()
                        ARouter.getInstance().build("/atp/myself/exchange/detail")
                            .withLong("accountId", accountId)
                            .withLong("exchangeId", exchangeId)
                            .withBoolean("defaultEditDialogVisible", true)
                            .navigation()
                    },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                        contentColor = whitePure
                    )
                ) {
                    Text(text = stringResource(id = R.string.edit))
                }
            }
        }
    }
}
