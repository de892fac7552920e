/*
 * Suspending effect that calls the view model's load with true only when shareProfitRatio is null,
 * so a ratio of 0.5 gives load(false).
 */
package com.meldevia.android.ui.main.compose

import com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel

suspend fun DashboardContentLoadEffect(viewModel: DashboardViewModel, shareProfitRatio: Double?) =
    viewModel.load(shareProfitRatio == null)
