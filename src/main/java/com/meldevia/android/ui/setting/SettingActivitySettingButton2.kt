/*
 * Resolves the string resource id held in text during composition and draws it through AtpText in
 * the theme's s12_medium_l16 typography, so text must be a valid string resource id.
 */
package com.meldevia.android.ui.setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.CustomTheme

// Label shown inside the settings button.
internal class SettingActivitySettingButton2(
    private val text: Int,
) {
    @Composable
    operator fun invoke() {
        AtpText(
            text = stringResource(id = text),
            style = CustomTheme.typography.s12_medium_l16
        )
    }
}
