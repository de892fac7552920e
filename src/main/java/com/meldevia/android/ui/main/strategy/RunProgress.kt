/*
 * Draws a 2dp progress bar at the top of the running list while a refresh is in progress.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Head of the running list: a thin bar while a refresh runs over cards already shown (the first
 * load has its own spinner).
 */
@Composable
fun runProgress(viewModel: StrategyViewModel) {
    // Both states are read during composition, so the bar appears and disappears as they change.
    // With an empty server list nothing is drawn, even while refreshingRun is true.
    if (viewModel.refreshingRun.value && viewModel.serverList.isNotEmpty()) {
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp),
            color = CustomTheme.customColors.highlight
        )
    }
}
