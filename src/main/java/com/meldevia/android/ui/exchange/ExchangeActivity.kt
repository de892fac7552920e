/*
 * Hosts the exchanges screen, a Hilt-injected activity whose Compose content stacks a back header
 * above ExchangeMain on the highlight background. The exchange id to preselect comes in through
 * defaultConnectExchangeId, which must be set before composition reads it.
 */
package com.meldevia.android.ui.exchange

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldevia.android.R
import com.meldevia.android.ui.base.BaseComponentActivity
import com.meldevia.android.ui.main.myself.TopBackHeader
import com.meldevia.android.ui.theme.CustomTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExchangeActivity: BaseComponentActivity<ExchangeViewModel>() {

    override val viewModel:ExchangeViewModel by viewModels()

    @JvmField
    var defaultConnectExchangeId: Long = -1L

    @Composable
    override fun ProvideCompose() {
        Column(modifier= Modifier
            .fillMaxSize()
            .background(CustomTheme.customColors.backgroundHighlight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            TopBackHeader(title = getString(R.string.exchanges)) {
                // Tapping back in the header closes this activity.
                finish()
            }
            ExchangeMain(defaultConnectExchangeId)
        }
    }

    @Composable
    override fun ProvideComposeLightPreview() {

    }
}
