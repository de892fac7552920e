/*
 * Stores a parameterless composable lambda whose only work is to call NoCollect().
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.runtime.Composable
import com.meldevia.android.ui.common.NoCollect

internal val alternativeComposeLambda1: @Composable () -> Unit = {
    NoCollect()
}
