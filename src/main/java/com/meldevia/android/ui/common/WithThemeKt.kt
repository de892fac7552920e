/*
 * Runs the light or dark composable according to the current custom theme and returns its value;
 * only the chosen lambda is invoked.
 */
@file:JvmName("WithThemeKt")

package com.meldevia.android.ui.common

import androidx.compose.runtime.Composable
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.CustomThemeEnum

@Composable
fun <T>withTheme(light:@Composable () -> T, dark:@Composable () -> T):T {
    return when(CustomTheme.customTheme) {
        CustomThemeEnum.LIGHT -> light()
        CustomThemeEnum.DARK -> dark()
    }
}
