/*
 * Shows a dark-themed membership screen whose full-width background image is picked from the view
 * model's group id. Data loads once on first composition and again on pull-to-refresh. One outer
 * Box stacks three layers: a scrolling column of content, a bar pinned to the bottom, and a title
 * bar driven by the column's scroll state. The pager state is created only after both the group
 * and the initial page are known. VipCard and ServiceContent share that pager state, so they stay
 * on the same page.
 */
package com.meldevia.android.ui.membership

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.VipGroup
import com.meldevia.android.ui.base.BaseComponentActivity
import com.meldevia.android.ui.base.LocalSystemUiController
import com.meldevia.android.ui.base.setStatusBarColor
import com.meldevia.android.ui.common.ScrollTitle
import com.meldevia.android.ui.common.swiperrefresh.FSwipeRefresh
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.CustomThemeEnum
import com.meldevia.android.ui.theme.blackDeep
import com.meldevia.android.ui.theme.COLOR_1F2630
import com.meldevia.android.ui.theme.customDarkColors
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.launchX
import com.google.accompanist.pager.rememberPagerState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MembershipActivity : BaseComponentActivity<MembershipViewModel>() {
    override val viewModel by viewModels<MembershipViewModel>()

    @Composable
    override fun ProvideCompose() {
        // Uses the dark theme whatever the system setting is, which matches the dark bar colours
        // set below.
        CustomTheme(cte = CustomThemeEnum.DARK) {
            MemberContent()
        }
    }

    @Composable
    override fun ProvideComposeLightPreview() {
    }

    @Composable
    private fun MemberContent() {
        val coroutineScope = rememberCoroutineScope()
        // These three values and refreshing are read from the view model on every recomposition,
        // so a reload that changes them redraws this screen.
        val (group: VipGroup?) = viewModel.basicGroup
        val (level: Long) = viewModel.groupId
        val (initPage: Int?) = viewModel.initPage
        // Group ids 1 to 4 each map to their own background; any other id, such as 0 or 5, falls
        // back to bg_free.
        val bgImg = when (level) {
            1L -> R.drawable.bg_basic
            2L -> R.drawable.bg_advanced
            3L -> R.drawable.bg_pro
            4L -> R.drawable.bg_vip
            else -> R.drawable.bg_free
        }
        val bgImgBitmap = ImageBitmap.imageResource(bgImg)
        val controller = LocalSystemUiController.current
        // Keyed on Unit, so it runs once when this content enters composition. The safe call skips
        // the navigation bar when no controller is provided, and darkIcons = false asks for light
        // icons on the dark bar.
        LaunchedEffectX(Unit) {
            coroutineScope.launchX(true) {
                controller.setStatusBarColor { false }
                controller?.setNavigationBarColor(customDarkColors.backgroundHighlight, darkIcons = false)
            }
        }
        // First load only; later loads come from the refresh gesture below.
        LaunchedEffectX(Unit) {
            viewModel.load()
        }
        val state = rememberScrollState()
        Box(
                Modifier
                    .fillMaxSize()
                    .background(blackDeep),
                contentAlignment = Alignment.TopStart
        ) {
            // The spinner follows the view model's refreshing flag, and each pull starts another
            // load in the remembered scope.
            FSwipeRefresh(
                refreshing = viewModel.refreshing.value,
                onRefresh = { coroutineScope.launchX { viewModel.load() } }
            ) {
                // drawBehind comes before padding, so the image starts at the very top of the
                // column, under the 80dp top gap. The height keeps the bitmap's ratio: a 1080x1920
                // bitmap in a 720 px wide column is drawn 720x1280, with the blackDeep background
                // showing below it.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(state)
                        .background(blackDeep)
                        .drawBehind {
                            // Background image stretched to full width, keeping its aspect ratio
                            drawImage(
                                bgImgBitmap,
                                dstSize = IntSize(
                                    width = size.width.toInt(),
                                    height = (bgImgBitmap.height.toFloat() / bgImgBitmap.width.toFloat() * size.width).toInt()
                                )
                            )
                        }
                        .padding(top = 80.dp, bottom = 64.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(Modifier.height(24.dp))
                    CurrentLevel()
                    Spacer(Modifier.height(16.dp))
                    // If either value is still null, the cards and services are left out. The page
                    // is only used as the pager's starting page, so later changes to initPage do
                    // not move a pager that already exists.
                    group?.let { group ->
                        initPage?.let { page ->
                            val pagerState = rememberPagerState(page)
                            VipCard(pagerState)
                            ServiceContent(pagerState)
                        }
                    }
                    SubscribeVipDialog()
                }
            }
            // This Box is a sibling of the refresh layout rather than a child of the column, so
            // BottomContent stays at the bottom of the screen and does not scroll.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                BottomContent()
            }
            // Drawn last so it sits above the other layers. It gets the column's scroll state, and
            // finish() is passed in as its action.
            ScrollTitle(state, stringResource(id = R.string.my_membership), true, { finish() }, whitePure, COLOR_1F2630)
        }
    }

    /**
     * A full-width row holding a white back-arrow icon inset 16dp from the left. Only the icon
     * itself is clickable, and what the click does is left to the caller.
     */
    @Composable
    private fun Back(onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painterResource(id = R.drawable.ic_left_arror),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onClick),
                tint = whitePure
            )
        }
    }
}
