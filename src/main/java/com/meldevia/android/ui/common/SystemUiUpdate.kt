/*
 * Sets the status bar through Accompanist's SystemUiController, called as an extension on a
 * controller that may be null.
 */
package com.meldevia.android.ui.common

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import com.meldevia.android.ui.theme.CustomTheme

/**
 * The status bar over the guide's sheet: transparent, with light icons over the coloured header
 * while the sheet is not fully raised (progress below 1), and dark icons on the raised sheet in
 * the light theme. No controller (outside an activity that provides one): nothing to do.
 */
fun SystemUiController?.updateSystemUi(progress: Float) {
    this ?: return
    // Example: progress 0.6 gives light icons; progress 1 gives dark icons in the light theme and
    // light ones in the dark theme.
    setStatusBarColor(Color.Transparent, darkIcons = progress >= 1f && !CustomTheme.isInDarkTheme())
}
