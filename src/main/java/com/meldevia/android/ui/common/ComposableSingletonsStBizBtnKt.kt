/*
 * Holds three reusable row-scoped lambdas, each showing one localized strategy action label: add
 * alternative, cancel alternative, or pay and run. All three use the s12 medium l20 style.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

@Suppress("ClassName")
object `ComposableSingletons$StBizBtnKt` {
    /**
     * The three lambdas differ only in their string resource. stringResource reads it during
     * composition, so the label follows the current configuration's locale.
     */
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        AtpText(
            stringResource(id = R.string.recommendation_uicompose_StrategyInfo_AddAlternative),
            style = CustomTheme.typography.s12_medium_l20
        )
    }
    internal var lambda_2: @Composable RowScope.() -> Unit = {
        AtpText(
            stringResource(id = R.string.recommendation_uicompose_StrategyInfo_CancelAlternative),
            style = CustomTheme.typography.s12_medium_l20
        )
    }
    internal var lambda_3: @Composable RowScope.() -> Unit = {
        AtpText(
            stringResource(id = R.string.recommendation_uicompose_StrategyInfo_PayAndRun),
            style = CustomTheme.typography.s12_medium_l20
        )
    }
}
