/*
 * Gives composables a click action that tries to open a web address in another app, with a
 * fallback dialog when the launch fails. A single remembered visibility flag links the two parts.
 * The returned lambda sets the flag to true when startActivity throws, which recomposes the caller
 * and shows the dialog. The close icon or the OK button sets it back to false. The dialog is
 * emitted into the caller's composition, so it only appears while the caller keeps calling this
 * function.
 */
package com.meldevia.android.util.intent

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpButton
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.clickableNoRipple
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

// Returns an action that opens the url; if no app can handle it, a tip dialog is shown instead.
@Composable
fun rememberWebPage(url: String): () -> Unit {
    val context = LocalContext.current
    // Kept across recompositions and starts hidden. Only a failed launch shows the dialog, and
    // only the close icon or the OK button hides it.
    var visible by remember { mutableStateOf(false) }
    // Built again on every recomposition from the current url, so each returned lambda launches
    // the intent from the composition that produced it.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (visible) {
        // The empty dismiss handler means back presses and taps outside do not close the dialog.
        // Only the two controls below clear the flag.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            // Turning off the platform width lets the card span the screen. Padding comes before
            // clip and background, so the 16dp side margins stay outside the rounded background.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clip(CustomTheme.shapes.round_dp_10)
                    .background(CustomTheme.customColors.backgroundHighlight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // CenterEnd places the close icon at the top right corner of the card.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.clickableNoRipple { visible = false },
                        tint = CustomTheme.customColors.light,
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Color.Unspecified leaves the warning drawable in its own colors instead of
                    // tinting it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_refresh_card_use_warn),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                    // At most six lines of the tip are shown before the text is cut off.
                    AtpText(
                        text = stringResource(id = R.string.no_app_can_receive_an_intent_tip),
                        modifier = Modifier.padding(start = 8.dp),
                        style = CustomTheme.typography.s12_medium_l18.copy(
                            color = CustomTheme.customColors.primary,
                        ),
                        maxLines = 6,
                    )
                }

                // A 1dp line with no indent separates the message from the button row.
                Divider(
                    modifier = Modifier.padding(top = 16.dp),
                    color = CustomTheme.customColors.split,
                    thickness = 1.dp,
                    startIndent = 0.dp,
                )
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Does the same as the close icon. The weight gives the button the row's
                    // remaining width.
                    AtpButton(
                        onClick = suspend { visible = false },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                            contentColor = whitePure,
                        ),
                    ) {
                        AtpText(
                            text = stringResource(id = R.string.ok),
                            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                            style = CustomTheme.typography.s10_medium_l16.copy(
                                color = whitePure,
                            ),
                        )
                    }
                }
            }
        }
    }
    // A plain lambda rather than a composable, so it can be called from click handlers. Its only
    // effect on the UI is through the visibility flag.
    return {
        try {
            // When no activity can take the intent, this throws and control goes to the catch
            // below.
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any exception from the launch, not only a missing handler, shows the same tip.
            visible = true
        }
    }
}
