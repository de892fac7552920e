/*
 * Draws an item's icon from its resource id with no content description, and uses
 * Color.Unspecified so no tint is applied.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

@Composable
internal fun ExchangeControlItemIcon(
    item: ExchangeControlItem
) {
    Icon(
        painterResource(id = item.icon),
        null,
        tint = Color.Unspecified
    )
}
