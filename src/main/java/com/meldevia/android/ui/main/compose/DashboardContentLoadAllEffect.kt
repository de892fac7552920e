/*
 * Suspending effect that delegates to the view model's load, always passing true.
 */
package com.meldevia.android.ui.main.compose

import com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel

suspend fun DashboardContentLoadAllEffect(viewModel: DashboardViewModel) =
    viewModel.load(true)
