/*
 * Builds the "my" home screen: MySelf gets MyselfViewModel from Hilt, loads its data each time the
 * screen reaches RESUMED, and lets a pull-to-refresh force a full load. One scroll state is shared
 * by the scrolling content and a title bar laid over it. The first 50dp of scroll sets an opacity
 * that fades the title in, and full opacity switches the status bar setting. The content sections
 * read the unpaid and exchange-connect values from the view model and send taps to ARouter paths.
 * MyCard is the rounded card container used for these sections.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.R
import com.meldevia.android.ui.base.LocalSystemUiController
import com.meldevia.android.ui.base.setStatusBarColor
import com.meldevia.android.ui.common.swiperrefresh.FSwipeRefresh
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.emailName
import com.meldevia.android.util.launchX

/**
 * 我的首页
 */
@Composable
fun MySelf() {
    val viewModel = hiltViewModel<MyselfViewModel>()
    val owner = LocalLifecycleOwner.current
    //协程作用域
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffectX(Unit) {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // repeatOnLifecycle runs this block each time the owner reaches RESUMED and cancels it
            // when the owner drops below that state, so returning to the screen reloads. isStart
            // is true only while the nested userGroup value is still null.
            val isStart = viewModel.userGroup.value.value == null
            viewModel.load(isStart)
        }
    }
    val state = rememberScrollState()
    val steadyStart = with(LocalDensity.current) { 50.dp.toPx() }
    // Opacity rises linearly over the first 50dp of scroll, then stays at 1. At density 2,
    // steadyStart is 100px, so a scroll of 40px gives 0.4 and a scroll of 150px gives 1.
    val alpha = if (state.value > steadyStart) 1f else state.value / steadyStart
    WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
    val controller = LocalSystemUiController.current
    // derivedStateOf makes darkBar change only when the result crosses the threshold, not on every
    // scroll pixel. It is true once the scroll value reaches or passes steadyStart.
    val darkBar by remember {
        derivedStateOf {
            val alpha = if (state.value > steadyStart) 1f else state.value / steadyStart
            alpha >= 1f
        }
    }

    // Runs again whenever darkBar flips. The lambda returns false in dark theme regardless of
    // scroll, and returns darkBar otherwise.
    LaunchedEffectX(darkBar) {
        coroutineScope.launchX(true) {
            controller.setStatusBarColor { if (CustomTheme.isInDarkTheme()) false else darkBar }
        }
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(CustomTheme.customColors.backgroundGray)
            ,  contentAlignment = Alignment.TopCenter
        ) {
        // The indicator follows isRefreshingStart, and a pull always calls load(true), unlike the
        // resume path, which passes true only before userGroup has a value.
        FSwipeRefresh(isRefreshing = viewModel.isRefreshingStart.value,
            onRefresh = {
                coroutineScope.launchX {
                    viewModel.load(true)
                }
            }) {
            // The same scroll state drives both this content and the title opacity above, so they
            // stay in step.
            MySelfScreen(scrollState = state) {
                MySelfHeader()
                MySelfContentWrapper(state) {
                    MySelfContentBuy(
                        clickMemberShip = { ARouter.getInstance().build("/atp/myself/membership").navigation() },
                        clickBuyServer = { ARouter.getInstance().build("/atp/myself/purchaseServer").navigation() }
                    )
                    // Reading these values here subscribes this content to them, so it recomposes
                    // when either changes.
                    val unPaid = viewModel.unPaid.value
                    val exchangeConnect = viewModel.exchangeConnect.value
                    MySelfContentOrder(unPaid.value)
                    MySelfContentExchanges(
                                exchangeConnect.value,
                                onClick = { ARouter.getInstance().build("/atp/myself/exchange").navigation() }
                            )

                    MySelfContentMenu()
                }
            }

        }

        // 头部的 标题
        AnimatedVisibility(
            alpha > 0f, enter = slideInVertically(
                initialOffsetY = { -100 }
            ).plus(
                expandVertically(expandFrom = Alignment.Top)
            ),
            exit = slideOutVertically(targetOffsetY = { -100 }).plus(fadeOut())
        ) {
            // The background and the text both use alpha, so the bar is transparent at the top of
            // the page. AnimatedVisibility only shows it once any scroll has happened.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(CustomTheme.customColors.backgroundHighlight.copy(alpha))
                    .padding(top = 44.dp, bottom = 14.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
            ) {
                // Falls back to the R.string.atp_bot resource when no user email is stored.
                Text(
                    text =  viewModel.preferencesHelper.getUserEmail()?.emailName()
                        ?: stringResource(R.string.atp_bot),
                    color = CustomTheme.customColors.primary.copy(alpha),
                    style = CustomTheme.typography.s16_bold_l16,
                )
            }
        }

    }
}

/**
 * The caller's modifier comes first, and full width plus a 10dp bottom gap are added after it. The
 * Surface uses the highlight colour, 10dp rounded corners and no elevation.
 */
@Composable
fun MyCard(modifier: Modifier = Modifier, content: @Composable()  () -> Unit) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        shape = CustomTheme.shapes.round_dp_10,
        color = CustomTheme.customColors.backgroundHighlight,
        elevation = 0.dp
    ) {
        content()
    }
}
