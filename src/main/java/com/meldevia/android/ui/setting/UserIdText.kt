/*
 * Shows the user ID in the theme's primary color, falling back to "--" when the settings or their
 * userId are null.
 */
package com.meldevia.android.ui.setting

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.meldevia.android.data.network.model.user.UserSetting
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun UserIdText(userSetting: UserSetting?) {
    Text(
        text = userSetting?.userId?.toString() ?: "--",
        style = CustomTheme.typography.s12_bold_l16.copy(
            color = CustomTheme.customColors.primary
        ),
    )
}
