/*
 * Lists the two modes that CustomTheme switches between.
 */
package com.meldevia.android.ui.theme

enum class CustomThemeEnum {
  DARK,
  LIGHT,
}
