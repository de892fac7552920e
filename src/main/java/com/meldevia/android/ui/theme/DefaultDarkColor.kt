/*
 * Supplies the dark palette: the primary and secondary slots re-read shared named colors through
 * getters on each access. Background, surface, error and the on-colors are stored once, when the
 * object is first accessed.
 */
package com.meldevia.android.ui.theme

import androidx.compose.ui.graphics.Color

object DefaultDarkColor {

    val primary : Color get() = COLOR_1F2630
    val primaryVariant: Color get() = COLOR_121920

    val secondary : Color get() = COLOR_343D4A
    val secondaryVariant: Color get() = COLOR_343D4A

    val background = Color(0xFF121212)
    val surface = Color(0xFF121212)

    val error = red


    val onPrimary = Color(0xFF000000)
    val onSecondary = Color(0xFF000000)
    val onBackground = Color(0xFFFFFFFF)
    val onSurface = Color(0xFFFFFFFF)
    val onError = Color(0xFF000000)
}
