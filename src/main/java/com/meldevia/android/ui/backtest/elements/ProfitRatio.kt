/*
 * Shows a backtest profit as an icon beside a label stacked over the value, which formatProfit
 * turns into text and whose colour comes from the getColor extension on the same nullable Double.
 */
package com.meldevia.android.ui.backtest.elements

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
fun ProfitRatio(value: Double?, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Color.Unspecified leaves the drawable's own colours untouched instead of tinting it.
        Icon(imageVector = ImageVector.vectorResource(R.drawable.ic_bt_profit_ratio), contentDescription = "", tint = Color.Unspecified)
        Column {
            AtpText(stringResource(R.string.profit), style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second))
            AtpText(formatProfit(value), style = CustomTheme.typography.s12_bold_l16.copy(color = value.getColor()))
        }
    }
}

// Formats as a percentage without grouping, truncating extra digits; "--" when there is no value.
private fun formatProfit(value: Number?): String {
    if (value == null) return "--"
    // The default number instance keeps at most three fraction digits, and its decimal separator
    // follows the device locale.
    return NumberFormat.getNumberInstance(Locale.getDefault()).apply {
        isGroupingUsed = false
        // DOWN cuts toward zero, so 12.3456 gives "12.345%" and -1.2349 gives "-1.234%".
        roundingMode = RoundingMode.DOWN
    }.format(value) + "%"
}
