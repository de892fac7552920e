/*
 * Gets the dashboard's DashboardViewModel from Hilt, hands it the activity's snackbar host state,
 * then composes either the guide or the dashboard content depending on the stored user level.
 */
package com.meldevia.android.ui.main

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.common.Guide
import com.meldevia.android.ui.common.snackbar.MySnackbarHostState
import com.meldevia.android.ui.main.compose.DashboardContent
import com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel

/**
 * The Dashboard tab of the main NavHost.
 */
@Composable
fun DashboardDestination(activity: MainActivity) {
    // This body, and so setSnackbarHostState, runs on every recomposition, not only once.
    val dashboardViewModel: DashboardViewModel = hiltViewModel()
    // The cast throws unless the host state is a MySnackbarHostState.
    dashboardViewModel.setSnackbarHostState(activity.viewModel.snackbarHostState.value as MySnackbarHostState)
    // Users without a level get the guide first
    if (activity.preferencesHelper.userLevel.value == 0L) {
        Guide()
    } else {
        DashboardContent()
    }
}
