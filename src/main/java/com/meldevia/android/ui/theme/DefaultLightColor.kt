/*
 * Supplies the light palette entirely through getters, so each slot re-reads a shared named color
 * on every access. Both error and onError resolve to red, and both onSecondary and onSurface
 * resolve to whitePure.
 */
package com.meldevia.android.ui.theme

import androidx.compose.ui.graphics.Color

object DefaultLightColor {
    val primary : Color get() = whitePure
    val primaryVariant: Color get() = white
    val secondary : Color get() = white
    val secondaryVariant: Color get() = white
    val background: Color get() = whitePure
    val surface: Color get() =  white
    val error : Color get() =  red


    val onPrimary: Color get() = gray
    val onSecondary: Color get() = whitePure
    val onBackground: Color get() = gray
    val onSurface: Color get() = whitePure
    val onError: Color get() = red
}
