/*
 * Holds two reusable row-scoped lambdas for row content. One shows the localized cancel text and
 * the other the pay-and-run text, both in the s12 medium l16 style.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

@Suppress("ClassName")
object `ComposableSingletons$PurchaseStrategyKt` {
    /**
     * Uses Material Text, while lambda_2 uses AtpText. Both take the same typography, so only the
     * component differs.
     */
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = R.string.cancel),
            style = CustomTheme.typography.s12_medium_l16
        )
    }
    internal var lambda_2: @Composable RowScope.() -> Unit = {
        AtpText(
            stringResource(id = R.string.pay_and_run),
            style = CustomTheme.typography.s12_medium_l16
        )
    }
}
