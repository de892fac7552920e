/*
 * Hosts the back-test screen for one strategy. The strategy id, copied from the intent by the
 * ARouter injector, keys a one-off load of the profile and parameter tags through the view model.
 * The header title is then read from that view model's state.
 */
package com.meldevia.android.ui.backtest

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.meldevia.android.ui.backtest.screens.BackTestScreen
import com.meldevia.android.ui.base.BaseComponentActivity
import com.meldevia.android.ui.main.myself.TopBackHeader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BackTestActivity: BaseComponentActivity<BackTestViewModel>() {

    override val viewModel: BackTestViewModel by viewModels()

    /**
     * Kept as a plain public field so the ARouter injector can assign it directly. It stays 0 when
     * the intent has no "strategyId" extra.
     */
    @JvmField
    var strategyId: Long = 0

    @Composable
    override fun ProvideCompose() {
        val name = viewModel.uiState.name
        // Keyed on strategyId, so both loads run on first composition and again only when the id
        // changes, not on every recomposition.
        LaunchedEffect(strategyId) {
            viewModel.updateBackTestProfile(strategyId)
            viewModel.updateParamTags(strategyId)
        }
        // Shows an empty title until the view model has a name; the back action closes the
        // activity.
        TopBackHeader(name ?: "") {
            finish()
        }
        BackTestScreen(strategyId)
    }

    @Composable
    override fun ProvideComposeLightPreview() {
        TODO("Not yet implemented")
    }
}
