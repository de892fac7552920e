/*
 * Holds two button labels as RowScope composable lambdas, the shape a Material button takes as
 * content. Each lambda shows one string resource in the same typography style. As top-level vals,
 * they are built once rather than on every composition.
 */
package com.meldevia.android.ui.exchangedetail.elements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

internal val deleteExchangeButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.delete_the_exchange), style = CustomTheme.typography.s12_medium_l16)
}

internal val updateApiKeyButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.update_api_key), style = CustomTheme.typography.s12_medium_l16)
}
