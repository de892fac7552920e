/*
 * Wraps RunLogContent in a composable lambda bound to the activity's view model.
 */
package com.meldevia.android.ui.run

import androidx.compose.runtime.Composable
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope

internal fun RunLogContentLambda(
    scope: CoroutineScope,
    activity: StrategyRunDetailActivity
): @Composable () -> Unit = {
    RunLogContent {
        // Each callback starts strategyLogMore through launchX in the given scope.
        scope.launchX {
            activity.viewModel.strategyLogMore()
        }
    }
}
