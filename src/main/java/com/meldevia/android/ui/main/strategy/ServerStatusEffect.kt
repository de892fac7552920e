/*
 * Suspend effect that requests server status only when the view model's server list is non-empty,
 * then calls updateUserGroupIfNeed whether or not the list was empty.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel
import kotlinx.coroutines.CoroutineScope

class ServerStatusEffect(
    private val strategyViewModel: StrategyViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (!strategyViewModel.serverList.isEmpty()) {
            strategyViewModel.serverStatus()
        }
        strategyViewModel.updateUserGroupIfNeed()
    }
}
