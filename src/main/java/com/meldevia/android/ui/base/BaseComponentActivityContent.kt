/*
 * Sets up the shared root content for a BaseComponentActivity. It creates one system UI
 * controller, passes it to the activity's own setup calls and then lays out the activity screen
 * with a snackbar host over it. The screen reaches the same controller and the view model's
 * snackbar host state through composition locals.
 */
package com.meldevia.android.ui.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.core.view.WindowCompat
import com.meldevia.android.ui.common.snackbar.MySnackbarHost
import com.meldevia.android.ui.theme.CustomTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun BaseComponentActivityContent(activity: BaseComponentActivity<*>) {
    // Turning off decor fitting lets content draw behind the system bars, so the column below adds
    // only navigation-bar padding itself.
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    val controller = rememberSystemUiController()
    activity.InitSystemUi(controller)
    activity.UserLoginListener()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CustomTheme.customColors.backgroundHighlight)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val snackbarHostState = activity.viewModel.snackbarHostState
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Descendants read these locals instead of receiving parameters, so the snackbar host
            // and the screen both use one host state.
            CompositionLocalProvider(
                LocalSystemUiController provides controller, LocalSnackbarHostState provides snackbarHostState.value) {
                ActivityScreen(activity)
            }
            // Snackbars are drawn above all screen content
            MySnackbarHost(hostState = snackbarHostState.value,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .zIndex(Float.MAX_VALUE),) { snackbarData ->
                MySnackbar(snackbarData)
            }
        }
    }
}
