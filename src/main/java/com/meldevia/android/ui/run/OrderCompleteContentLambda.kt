/*
 * Wraps OrderCompleteContent in a composable lambda bound to the activity's view model.
 */
package com.meldevia.android.ui.run

import androidx.compose.runtime.Composable
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope

internal fun OrderCompleteContentLambda(
    scope: CoroutineScope,
    activity: StrategyRunDetailActivity
): @Composable () -> Unit = {
    OrderCompleteContent {
        // Each callback starts strategyPositionHisMore through launchX in the given scope.
        scope.launchX {
            activity.viewModel.strategyPositionHisMore()
        }
    }
}
