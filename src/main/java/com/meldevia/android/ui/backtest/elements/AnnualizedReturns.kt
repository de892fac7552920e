/*
 * Shows an annualized return as a label and a signed percentage laid over a centred 190dp image,
 * with null shown as "--".
 */
package com.meldevia.android.ui.backtest.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.backtest.getColor
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.withTheme
import com.meldevia.android.ui.theme.CustomTheme

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

@Composable
fun AnnualizedReturns(value: Double?, modifier: Modifier = Modifier) {
    // withTheme gets two painter lambdas; the second loads the _dark variant of the same drawable.
    val image =
        withTheme({ painterResource(R.drawable.ic_bt_annualized_revenue) }) { painterResource(R.drawable.ic_bt_annualized_revenue_dark) }

    // Centre alignment stacks the column on top of the image, since later children draw above
    // earlier ones.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = image,
            contentDescription = "",
            modifier = Modifier.size(190.dp)
        )

        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AtpText(
                stringResource(id = R.string.annualized_returns),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
            )

            AtpText(
                formatAnnualizedReturns(value),
                style = CustomTheme.typography.s18_bold_l16.copy(color = value.getColor()),
            )
        }
    }
}

private fun formatAnnualizedReturns(number: Number?): String {
    // The default locale picks the decimal separator, e.g. a comma in German, and this instance
    // keeps at most three fraction digits.
    val formatter = NumberFormat.getNumberInstance(Locale.getDefault())
    formatter.isGroupingUsed = false
    // DOWN truncates toward zero, so 12.3456 shows as 12.345, and with grouping off 1234.5 stays
    // 1234.5.
    formatter.roundingMode = RoundingMode.DOWN

    // The value is printed as given, not multiplied by 100, so 12.3456 yields "+12.345%".
    return number?.let {
        when {
            // Zero also gets a plus, giving "+0%"; negatives already carry the formatter's minus
            // sign.
            number.toDouble() >= 0 -> "+" + formatter.format(it) + "%"
            else -> formatter.format(it) + "%"
        }
    } ?: "--"
}
