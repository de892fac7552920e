/*
 * Renders the follow-system row: a title, a subtitle naming the mode in effect, and a switch bound
 * to a state the caller owns. A toggle updates that state at once. It then stores the matching
 * ThemeType through the activity's preferences helper in a coroutine on the caller's scope, so the
 * click handler does not wait for the write.
 */
package com.meldevia.android.ui.switchs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.JCSwitch
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.ThemeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The follow-system row of the theme card. On stores SYSTEM; off stores the mode now shown, so
 * the colours stay as they are until a light or dark tile is picked.
 */
@Composable
fun switchThemeCardContent(
    isChecked: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    activity: SwitchThemeActivity
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the texts all the width left after the 40dp switch, which keeps the
        // switch at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.theme_follow_system),
                style = CustomTheme.typography.s14_bold_l16.copy(color = CustomTheme.customColors.primary)
            )
            Text(
                text = stringResource(
                    if (CustomTheme.isInDarkTheme()) R.string.theme_follow_system_dark
                    else R.string.theme_follow_system_light
                ),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
            )
        }
        JCSwitch(
            enabledColor = CustomTheme.customColors.highlight,
            disabledColor = CustomTheme.customColors.second,
            size = 40.dp,
            isChecked = isChecked.value
        ) { checked ->
            isChecked.value = checked
            // Read in the click handler before launch, so the stored mode is the one on screen at
            // the moment of the tap. Example: switching off while dark stores DARK (2); switching
            // on stores SYSTEM (0) whatever is shown.
            val dark = CustomTheme.isInDarkTheme()
            coroutineScope.launch {
                activity.preferencesHelper.setThemeType(
                    if (checked) ThemeType.SYSTEM else if (dark) ThemeType.DARK else ThemeType.LIGHT
                )
            }
        }
    }
}
