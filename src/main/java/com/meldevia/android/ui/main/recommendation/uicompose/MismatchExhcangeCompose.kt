/*
 * Shows an exchange-mismatch notice as a bottom dialog with an underlined how-to-connect link and
 * a row of two equal-width buttons. Nothing is composed while visible is false, so the dialog
 * stays on screen until the caller passes visible = false. Both buttons call onClose. The confirm
 * button then opens the "/atp/myself/exchange" route through ARouter and passes exchangeId along
 * with it.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpButton
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.intent.rememberWebPage

@Composable
fun MismatchExchangeDialog(
    exchangeId: Long,
    onClose: () -> Unit,
    visible: Boolean
) {
    // The page launcher is remembered before the visibility check. It is therefore created on
    // every composition whether or not the dialog shows, which keeps the remembered slot in the
    // same position.
    val startHowToConnectExchange =
        rememberWebPage(url = "https://www.youtube.com/watch?v=zTYNRArWmf8")
    if (visible) {
        BottomDialog(
            drawableId = R.drawable.ic_main_recommendation_mismatch_exchange,
            onClose = onClose) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.recommendation_mismatch_exchange),
                    color = CustomTheme.customColors.primary,
                    style = CustomTheme.typography.s12_medium_l18,
                    modifier = Modifier.padding(top = 18.dp)
                )
                Text(
                    text = stringResource(id = R.string.recommendation_how_to_connect_exchange),
                    color = CustomTheme.customColors.highlight,
                    style = CustomTheme.typography.s12_medium_l18,
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier.clickable {
                        // Only the remembered page launcher runs here. onClose is not called, so
                        // tapping the link leaves the dialog open.
                        startHowToConnectExchange()
                    }
                )
            }
            // The spacer, divider and button row are siblings of the text Column inside
            // BottomDialog's content, not children of it. Their stacking therefore follows
            // whatever layout BottomDialog gives its content.
            Spacer(modifier = Modifier.height(14.dp))
            Divider(color = CustomTheme.customColors.split)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons use weight(1f), so they share the width left after the fixed 16.dp
                // spacer equally. For example, a 360.dp row minus 32.dp of horizontal padding and
                // the 16.dp spacer leaves 312.dp, giving 156.dp per button.
                AtpButton(
                    modifier = Modifier.weight(1f),
                    border = BorderStroke(1.dp, CustomTheme.customColors.second),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.backgroundHighlight,
                        contentColor = CustomTheme.customColors.second
                    ),
                    onClick = {
                        onClose()
                    }
                ) {
                    Text(text = stringResource(id = R.string.cancel))
                }
                Spacer(
                    modifier = Modifier
                        .width(16.dp)
                )
                // onClose is called before the route is built, so the close request is issued
                // before navigation starts. The receiving screen must read the Long extra under
                // exactly "defaultConnectExchangeId", or exchangeId is lost.
                AtpButton(
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                        contentColor = whitePure
                    ),
                    onClick = {
                        onClose()
                        ARouter.getInstance().build("/atp/myself/exchange")
                            .withLong("defaultConnectExchangeId", exchangeId)
                            .navigation()
                    }
                ) {
                    Text(text = stringResource(id = R.string.recommendation_connect_exchange))
                }
            }
        }
    }
}
