/*
 * Suspending effect that asks the view model for dashboard statistics.
 */
package com.meldevia.android.ui.main.compose

import com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel

suspend fun DashboardPeriodTabLoadEffect(viewModel: DashboardViewModel) = viewModel.dashBoardStatistics()
