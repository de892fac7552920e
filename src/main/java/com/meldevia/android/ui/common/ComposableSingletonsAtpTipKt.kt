/*
 * Holds four reusable parameterless composable lambdas: two draw nothing, and two draw the same
 * tip icon tinted with the theme's light color.
 */
package com.meldevia.android.ui.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

@Suppress("ClassName")
object `ComposableSingletons$AtpTipKt` {
    internal var lambda_1: @Composable () -> Unit = { }
    internal var lambda_2: @Composable () -> Unit = { }

    /**
     * The empty content description leaves accessibility services with nothing to announce, so the
     * icon is treated as decorative.
     */
    internal var lambda_3: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_main_tip),
            tint = CustomTheme.customColors.light,
            contentDescription = "",
        )
    }
    /**
     * Draws the same icon as lambda_3, but each is a separate var, so reassigning one leaves the
     * other unchanged.
     */
    internal var lambda_4: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_main_tip),
            tint = CustomTheme.customColors.light,
            contentDescription = "",
        )
    }
}
