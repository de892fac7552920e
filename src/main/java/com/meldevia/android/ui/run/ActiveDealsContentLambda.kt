/*
 * Wraps ActiveDealsContent in a composable lambda bound to the activity's view model.
 */
package com.meldevia.android.ui.run

import androidx.compose.runtime.Composable
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope

internal fun ActiveDealsContentLambda(
    scope: CoroutineScope,
    activity: StrategyRunDetailActivity
): @Composable () -> Unit = {
    ActiveDealsContent {
        // Each callback starts strategyPositionMore through launchX in the given scope.
        scope.launchX {
            activity.viewModel.strategyPositionMore()
        }
    }
}
