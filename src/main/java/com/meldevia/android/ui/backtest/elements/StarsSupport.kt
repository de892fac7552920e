/*
 * Renders a full-width row for a star-support rating: an icon, a label with the rating cut to one
 * decimal plus the localized stars string, a star graphic, and a tip at the far end. A null value
 * yields an empty label and zero stars.
 */
package com.meldevia.android.ui.backtest.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.AtpTip
import com.meldevia.android.ui.main.recommendation.uicompose.Stars
import com.meldevia.android.ui.theme.CustomTheme

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

@Composable
fun StarsSupport(value: Double?) {
    val symbol = ImageVector.vectorResource(R.drawable.ic_bt_star_support)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight of 1 lets this inner row fill the remaining width, so AtpTip sits at the
        // right edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = symbol,
                contentDescription = "",
                tint = CustomTheme.customColors.light
            )
            AtpText(
                text = value?.let { it.formatStar() + " " + stringResource(R.string.stars) } ?: "",
                modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
            )
            // A null value falls back to 0f, so the star graphic is still drawn.
            Stars(value?.toFloat() ?: 0.0f, 12.85.dp to 12.dp, 3.dp)
        }
        AtpTip(R.string.bt_star_support_tip)
    }
}

private fun Number.formatStar(): String {
    // The default locale sets the decimal separator, so 3.4 can print as "3,4".
    val formatter = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
        isGroupingUsed = false
        minimumFractionDigits = 0
        maximumFractionDigits = 1
        // DOWN truncates toward zero, so 4.99 prints "4.9", not "5", and a minimum of zero
        // fraction digits makes 4.0 print "4".
        roundingMode = RoundingMode.DOWN
    }
    return formatter.format(this)
}
