/*
 * Hosts the exchange detail screen. The generated injector fills the three @Autowired fields from
 * intent extras, and ProvideCompose hands them to ExchangeDetailScreen, so they must be set before
 * composition or the screen gets 0L and false.
 */
package com.meldevia.android.ui.exchangedetail

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.meldevia.android.ui.base.BaseComponentActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExchangeDetailActivity : BaseComponentActivity<ExchangeDetailViewModel>() {

    @Autowired
    @JvmField
    var accountId: Long = 0L

    @Autowired
    @JvmField
    var exchangeId: Long = 0L

    @Autowired
    @JvmField
    var defaultEditDialogVisible: Boolean = false

    /**
     * The ViewModel is created lazily and scoped to this activity, and Hilt supplies its
     * dependencies.
     */
    override val viewModel: ExchangeDetailViewModel by viewModels()

    @Composable
    override fun ProvideCompose() {
        // The bound finish reference lets the screen close this activity.
        ExchangeDetailScreen(
            accountId = accountId,
            exchangeId = exchangeId,
            defaultEditDialogVisible = defaultEditDialogVisible,
            finishActivity = this::finish
        )
    }

    @Composable
    override fun ProvideComposeLightPreview() {
        TODO("Not yet implemented")
    }
}
