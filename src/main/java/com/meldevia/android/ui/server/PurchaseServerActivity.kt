/*
 * Shows a dark-themed server-purchase screen in Jetpack Compose, backed by a Hilt-provided
 * PurchaseServerViewModel. A positive server name taken from a long intent extra is copied into
 * the view model in onCreate. The composable tree then reads refresh state from that view model
 * and calls its load on pull-to-refresh. One full-size Box layers, in drawing order, a scrolling
 * body, a bottom bar, a scroll-aware title bar and two dialogs.
 */
package com.meldevia.android.ui.server

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.meldevia.android.R
import com.meldevia.android.ui.base.BaseComponentActivity
import com.meldevia.android.ui.base.LocalSystemUiController
import com.meldevia.android.ui.base.setStatusBarColor
import com.meldevia.android.ui.common.ScrollTitle
import com.meldevia.android.ui.common.swiperrefresh.FSwipeRefresh
import com.meldevia.android.ui.theme.COLOR_1F2630
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.CustomThemeEnum
import com.meldevia.android.ui.theme.customDarkColors
import com.meldevia.android.ui.theme.deep
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.launchX
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PurchaseServerActivity : BaseComponentActivity<PurchaseServerViewModel>() {

    /**
     * viewModels() creates the instance lazily and scopes it to this activity, so it survives
     * configuration changes.
     */
    override val viewModel: PurchaseServerViewModel by viewModels()

    @JvmField
    @Autowired(name = "serverName")
    var serverName = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only positive values overwrite the view model's serverName; with the default 0, the view
        // model keeps its own value.
        if (serverName > 0) viewModel.serverName.value = serverName
    }

    @Composable
    override fun ProvideCompose() {
        CustomTheme(cte = CustomThemeEnum.DARK) {
            ServerContent()
        }
    }

    @Composable
    private fun ServerContent(
    ) {
        val coroutineScope = rememberCoroutineScope()
        val state = rememberScrollState()

        val controller = LocalSystemUiController.current
        // The key is Unit, so this runs once when the content first enters composition and sets
        // system bar colors to suit the dark theme.
        LaunchedEffectX(Unit) {
            coroutineScope.launchX(true) {
                controller.setStatusBarColor { false }
                controller?.setNavigationBarColor(customDarkColors.backgroundHighlight, darkIcons = false)
            }
        }

        // A Box draws its children in order, so each later child is drawn above the earlier ones,
        // with the dialogs on top.
        Box(Modifier.fillMaxSize().background(deep), contentAlignment = Alignment.TopStart) {
            // Reading refreshing.value during composition drives the spinner; the refresh launches
            // load in the composition-bound scope.
            FSwipeRefresh(
                refreshing = viewModel.refreshing.value,
                onRefresh = {
                    coroutineScope.launchX {
                        viewModel.load()
                    }
                }
            ) {
                // scrollable header and main content
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .verticalScroll(state),
                    contentAlignment = Alignment.TopStart){
                    // Both children sit at the top-start of the same Box, so PurchaseServerMain is
                    // drawn over the header rather than below it.
                    PurchaseServerHeader (
                        onBack = { finish() }
                    )

                    PurchaseServerMain()
                }
            }

            // This full-size box pins the bottom content to the screen's bottom edge outside the
            // scroll area, so it stays fixed while the body scrolls.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                PurchaseBottomContent()
            }

            // It shares the body's scroll state so it can react to scroll position, and its back
            // action finishes the activity just as the header's does.
            ScrollTitle(
                scrollState = state,
                title = stringResource(id = R.string.purchasing_a_server),
                true,
                onBack = { this@PurchaseServerActivity.finish() },
                color = whitePure,
                backgroundColor = COLOR_1F2630,
            )

            PurchaseServerDialog()
            UsingServerCardDialog()
        }
    }

    /**
     * The light preview is left empty; the screen renders only through the dark theme in
     * ProvideCompose.
     */
    @Composable
    override fun ProvideComposeLightPreview() {

    }
}
