/*
 * Holds one shared composable lambda that shows the check-payment-status string in the theme's
 * s12_medium_l16 style.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

object ComposableSingletonsDetailsComposeKt10 {

    /**
     * Its RowScope receiver means it can only be invoked where row content is expected, and
     * stringResource follows the current locale.
     */
    internal val `lambda-8`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.check_payment_status),
            style = CustomTheme.typography.s12_medium_l16
        )
    }
}
