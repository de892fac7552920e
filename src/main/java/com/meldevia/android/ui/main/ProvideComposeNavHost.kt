/*
 * Builds the bottom-nav graph with four routes and opens on Dashboard. Each route except Dashboard
 * gets its Hilt view model and gives it the activity's current snackbar host state before showing
 * its screen. Recommendation and Strategy check the stored user level first and may show Guide
 * instead.
 */
package com.meldevia.android.ui.main

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.meldevia.android.ui.common.Guide
import com.meldevia.android.ui.main.compose.BottomNavData
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel
import com.meldevia.android.ui.main.myself.MySelf
import com.meldevia.android.ui.main.recommendation.RecommendationScreen
import com.meldevia.android.ui.main.recommendation.RecommendationViewModel
import com.meldevia.android.ui.main.strategy.Strategy

/**
 * 提供主界面底部导航的 Compose NavHost 导航图
 * @param activity 主 Activity
 */
@Composable
fun ProvideComposeNavHost(navController: NavHostController, activity: MainActivity) {

    NavHost(
        navController = navController,
        startDestination = BottomNavData.Dashboard.route
    ) {

        // 添加一个导航的目标: 路线， 目的地
        // 1. 仪表盘
        composable(BottomNavData.Dashboard.route) {
            DashboardDestination(activity)
        }

        // 2. 推荐
        composable(BottomNavData.Recommendation.route) {
            // The view model must be set up before the screen is chosen, so it holds the snackbar
            // host even while Guide is shown.
            val recommendationViewModel = hiltViewModel<RecommendationViewModel>()
            // This passes the snackbar host's value as read now, and the call runs again on each
            // recomposition of this destination.
            recommendationViewModel.setSnackbarHostState(activity.viewModel.snackbarHostState.value)

            // A userLevel of 0 replaces the screen with Guide.
            if (activity.preferencesHelper.userLevel.value == 0L) {
                Guide()
            }else{
                RecommendationScreen()
            }
        }

        // 3. 策略
        composable(BottomNavData.Strategy.route) {
            val strategyViewModel = hiltViewModel<StrategyViewModel>()
            strategyViewModel.setSnackbarHostState(activity.viewModel.snackbarHostState.value)

            // Strategy uses the same zero-level check as Recommendation.
            if (activity.preferencesHelper.userLevel.value == 0L) {
                Guide()
            }else{
                Strategy()
            }
        }

        // 4. 我的
        composable(BottomNavData.Myself.route) {
            val myselfViewModel = hiltViewModel<MyselfViewModel>()
            myselfViewModel.setSnackbarHostState(activity.viewModel.snackbarHostState.value)
            // Myself has no user-level check, so it shows even at level zero.
            MySelf()
        }
    }
}
