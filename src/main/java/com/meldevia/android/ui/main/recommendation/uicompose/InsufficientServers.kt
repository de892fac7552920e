/*
 * Shows a bottom dialog saying there are too few servers to run a strategy. It offers two
 * underlined links, to buy a server or to view membership, and a full-width confirm button below a
 * divider. The dialog shows only while the caller passes visible as true, so the caller owns the
 * open state and must set it to false to hide it. The link taps navigate on their own through
 * ARouter path strings and never call onClose or onConfirm.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

@Composable
fun InsufficientServers(visible: Boolean, onClose: () -> Unit, onConfirm: () -> Unit) {
    // The dialog is composed only while visible is true; nothing here ever changes it, so the
    // dialog disappears only when the caller passes false again.
    if (visible)
        BottomDialog(
            drawableId = R.drawable.ic_main_recommendation_insufficient_servers,
            onClose = onClose
        ) {
            Text(
                text = stringResource(R.string.insufficient_servers_to_run_the_strategy_kindly_consider_purchasing_additional_servers_or_upgrading_your_membership_level),
                modifier = Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp),
                color = CustomTheme.customColors.primary,
                style = CustomTheme.typography.s12_medium_l18
            )
            // SpaceBetween pushes the two links to opposite edges, inside the same 16dp side
            // padding as the message text above.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.purchasing_a_server),
                    modifier = Modifier
                        .clickable {
                            // Only ARouter navigation runs here; onClose is not invoked, so the
                            // dialog stays visible unless the caller hides it separately.
                            ARouter.getInstance().build("/atp/myself/purchaseServer").navigation()
                        },
                    color = CustomTheme.customColors.highlight,
                    textDecoration = TextDecoration.Underline,
                    style = CustomTheme.typography.s12_medium_l18
                )
                Text(
                    text = stringResource(R.string.my_membership),
                    modifier = Modifier
                        .clickable {
                            // This is the same pattern as the purchase link, with the membership
                            // route string and likewise no callback to the caller.
                            ARouter.getInstance().build("/atp/myself/membership").navigation()
                        },
                    color = CustomTheme.customColors.highlight,
                    textDecoration = TextDecoration.Underline,
                    style = CustomTheme.typography.s12_medium_l18
                )
            }
            // The 14dp gap separates the links from the divider, which divides the message area
            // from the action button.
            Spacer(modifier = Modifier.height(14.dp))
            Divider(color = CustomTheme.customColors.split)
            val colors =
                ButtonDefaults.buttonColors(
                    backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                    contentColor = whitePure
                )
            // Tapping the button only forwards to onConfirm, and its label comes from the shared
            // insufficientServersLambda1 content slot.
            AtpButton(
                onClick = onConfirm,
                modifier = Modifier
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
                    .fillMaxWidth(),
                colors = colors,
                content = insufficientServersLambda1
            )
        }
}
