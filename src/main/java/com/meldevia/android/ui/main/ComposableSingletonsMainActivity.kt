/*
 * Holds a stored composable lambda that renders the dashboard content.
 */
package com.meldevia.android.ui.main

import androidx.compose.runtime.Composable

import com.meldevia.android.ui.main.compose.DashboardContent

internal val lambda1: @Composable () -> Unit = {
    DashboardContent()
}
