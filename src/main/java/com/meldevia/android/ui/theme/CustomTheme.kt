/*
 * Holds the dark or light mode as global observable state next to the theme accessors. The mode
 * starts as DARK. darkTheme and lightTheme write it only when it differs, and toggleTheme flips
 * it. Colors come from LocalColorsProvider at the calling composition point.
 */
package com.meldevia.android.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Access to the app's colors, typography and shapes and to the current dark/light mode.
 */

object CustomTheme {
  /**
   * Because this is snapshot state, composables that read it recompose whenever the mode changes.
   */
  var customTheme by mutableStateOf(CustomThemeEnum.DARK)
  val customColors: CustomColors
    @Composable get() = LocalColorsProvider.current

  val typography: CustomTypography
    @Composable
    get() = CustomTypography

  val shapes: CustomShapes
    @Composable
    get() = CustomShapes


    fun isInDarkTheme(): Boolean {
        return customTheme == CustomThemeEnum.DARK
    }

    fun darkTheme() {
        if (!isInDarkTheme()) customTheme = CustomThemeEnum.DARK
    }

    fun lightTheme() {
        if (isInDarkTheme()) customTheme = CustomThemeEnum.LIGHT
    }

    fun toggleTheme() {
        if (isInDarkTheme()) {
            lightTheme()
        } else {
            darkTheme()
        }
    }
}
