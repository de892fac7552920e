/*
 * Shows a drawdown icon beside a label and the value printed as a percentage, with the value
 * coloured by getColor(); a null value shows a placeholder. A private extension formats the value
 * using the device locale on each call.
 */
package com.meldevia.android.ui.backtest.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.meldevia.android.R
import com.meldevia.android.ui.backtest.getColor
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.CustomTheme
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

@Composable
fun MaxDrawDown(value: Double?, modifier: Modifier = Modifier) {
    val icon = ImageVector.vectorResource(R.drawable.ic_bt_max_draw_down)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified keeps the vector drawable's own colours instead of tinting it.
        Icon(imageVector = icon, contentDescription = "", tint = Color.Unspecified)
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            AtpText(
                text = stringResource(id = R.string.max_drawdown),
                style = CustomTheme.typography.s12_medium_l20.copy(
                    color = CustomTheme.customColors.second
                ),
            )
            AtpText(
                text = value.formatMaxDrawDown(),
                style = CustomTheme.typography.s12_bold_l16.copy(color = value.getColor())
            )
        }
    }
}

/**
 * Formatter function that takes in a [Number] and formats it to [String].
 */
private fun Number?.formatMaxDrawDown(): String {
    if (this == null) return "--"
    // The default number instance keeps at most three fraction digits, and the locale decides the
    // decimal separator.
    val nf = NumberFormat.getNumberInstance(Locale.getDefault())

    nf.isGroupingUsed = false
    // DOWN truncates toward zero: 12345.6789 prints as 12345.678 and -1.2349 as -1.234.
    nf.roundingMode = RoundingMode.DOWN

    // The number is printed as given, not scaled by 100, and only then is a percent sign appended.
    return "${nf.format(this)}%"
}
