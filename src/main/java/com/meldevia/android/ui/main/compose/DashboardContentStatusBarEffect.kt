/*
 * Suspending effect that sets the status bar color, passing setStatusBarColor a lambda that
 * derives a flag from the theme and darkBar.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.runtime.State
import com.meldevia.android.ui.base.setStatusBarColor
import com.meldevia.android.ui.theme.CustomTheme
import com.google.accompanist.systemuicontroller.SystemUiController

suspend fun DashboardContentStatusBarEffect(systemUiController: SystemUiController, darkBar: State<Boolean>) =
    systemUiController.setStatusBarColor {
        // In dark theme the result is always false; otherwise it is whatever darkBar holds when
        // the lambda runs.
        if (CustomTheme.isInDarkTheme()) false else darkBar.value
    }
