/*
 * Suspend effect that sets the status-bar color through the nullable system UI controller.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.runtime.State
import com.meldevia.android.ui.base.setStatusBarColor
import com.meldevia.android.ui.theme.CustomTheme
import com.google.accompanist.systemuicontroller.SystemUiController

class StatusBarEffect(
    private val systemUiController: SystemUiController?,
    private val showHeader: State<Boolean>
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The lambda is true only in light theme with the header hidden, and it reads
        // showHeader.value each time it is evaluated.
        systemUiController.setStatusBarColor { !CustomTheme.isInDarkTheme() && !showHeader.value }
    }
}
