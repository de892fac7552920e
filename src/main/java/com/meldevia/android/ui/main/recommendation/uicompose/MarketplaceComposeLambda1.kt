/*
 * Stores a parameterless composable lambda whose only work is to call NoData().
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.runtime.Composable
import com.meldevia.android.ui.common.NoData

internal val marketplaceComposeLambda1: @Composable () -> Unit = {
    NoData()
}
