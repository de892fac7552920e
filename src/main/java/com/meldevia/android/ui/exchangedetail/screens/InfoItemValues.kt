/*
 * Renders nullable numeric statistics as styled Compose text and wraps content in a rounded card.
 * Btc, Dollar and Percentage choose a prefix, suffix and Number formatter and pass them to
 * FormatNumber. FormatNumber shows "--" for null, and otherwise lays out prefix, formatted value
 * and suffix in one row. When coloring is on, the value's sign picks both the text color and the
 * arrow icon's rotation through toggle. Each formatter builds a new NumberFormat for the default
 * locale on every call, so separators follow the device locale.
 */
package com.meldevia.android.ui.exchangedetail.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

@Composable
internal fun Btc(value: Double?, smallSize: Boolean = false, colored: Boolean = true) {
    // The formatter is passed as a function reference, and FormatNumber calls it as an extension
    // on the non-null value.
    FormatNumber(value, prefix = null, suffix = " BTC ", smallSize, colored, Number::formatStatsBTC)
}

@Composable
internal fun Dollar(value: Double?, smallSize: Boolean = false, colored: Boolean = true) {
    FormatNumber(value, prefix = "$", suffix = " ", smallSize, colored, Number::formatStatsDollar)
}

@Composable
internal fun Percentage(value: Double?, smallSize: Boolean = false) {
    if (value == null) {
        Text(
            text = "--",
            style = CustomTheme.typography.s18_medium_l18
                .copy(color = CustomTheme.customColors.primary),
        )
    } else {
        // Percentage has no colored parameter, so FormatNumber's default of true applies:
        // percentages always get sign coloring and the arrow icon, and never a prefix.
        FormatNumber(value, suffix = " ", smallSize = smallSize, format = Number::formatStatsPercentage)
    }
}

@Composable
private fun FormatNumber(
    value: Double?,
    prefix: String? = null,
    suffix: String? = null,
    smallSize: Boolean = false,
    colored: Boolean = true,
    format: Number.() -> String,
) {
    // A null value always gets the large style and primary color, whatever smallSize and colored
    // say.
    if (value == null) {
        Text(
            text = "--",
            style = CustomTheme.typography.s18_medium_l18
                .copy(color = CustomTheme.customColors.primary),
        )
    } else {

        // For example, -3.2 takes the error color, while 0.0 and 4.1 take the highlight color,
        // because toggle treats zero as non-negative.
        val textColor = if (colored) {
            value.toggle(CustomTheme.customColors.highlight, CustomTheme.customColors.error)
        } else {
            CustomTheme.customColors.primary
        }

        val style = if (smallSize) {
            CustomTheme.typography.s12_bold_l12
        } else {
            CustomTheme.typography.s18_medium_l18
        }

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            if (prefix != null) {
                Text(
                    text = prefix,
                    style = style.copy(color = textColor),
                )
            }
            Text(
                text = value.format(),
                style = style.copy(color = textColor),
            )
            if (suffix != null) {
                Text(
                    text = suffix,
                    style = style.copy(color = textColor),
                )
            }
            // The rotation follows the same sign test as the color: 5.0 draws the arrow at 0
            // degrees and -5.0 turns it 180 degrees, so the arrow and the color always agree.
            if (colored) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_indicator),
                    contentDescription = null,
                    modifier = Modifier.rotate(value.toggle(0f, 180f)),
                    tint = textColor,
                )
            }
        }
    }
}

internal fun Number.formatStatsBTC(): String {
    // With grouping off and exactly five fraction digits, 12345.6 becomes "12345.60000" in an
    // English locale; other locales may use a different decimal separator.
    val formatter = NumberFormat.getNumberInstance(Locale.getDefault())
    formatter.isGroupingUsed = false
    formatter.minimumFractionDigits = 5
    formatter.maximumFractionDigits = 5
    formatter.roundingMode = RoundingMode.HALF_UP
    return formatter.format(this)
}

internal fun Number.formatStatsDollar(): String {
    val formatter = NumberFormat.getNumberInstance(Locale.getDefault())
    formatter.isGroupingUsed = true
    // Grouping is on here, so 1234.5 becomes "1,234.50" in an English locale.
    formatter.minimumFractionDigits = 2
    formatter.maximumFractionDigits = 2
    formatter.roundingMode = RoundingMode.HALF_UP
    return formatter.format(this)
}

internal fun Number.formatStatsPercentage(): String {
    // A percent instance multiplies by 100, so callers must pass a fraction: 0.1234 becomes
    // "12.34%" in an English locale, and passing 12.34 would show "1234.00%".
    val formatter = NumberFormat.getPercentInstance(Locale.getDefault())
    formatter.isGroupingUsed = false
    formatter.minimumFractionDigits = 2
    formatter.maximumFractionDigits = 2
    formatter.roundingMode = RoundingMode.HALF_UP
    return formatter.format(this)
}

@Composable
internal fun Card(
    modifier: Modifier = Modifier,
    Slot: @Composable () -> Unit,
) {
    // Background is applied before padding, so the padding lies inside the colored rounded area.
    // Swapping the two calls would shrink the background to the content only.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = CustomTheme.customColors.bgColorStatisticalDataCard,
                shape = CustomTheme.shapes.round_dp_6,
            )
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Slot content stacks vertically from the top start, so a caller can emit several children
        // as rows of the card.
        Slot()
    }
}

// Returns a for non-negative values, b otherwise (including NaN).
private fun <T> Double.toggle(a: T, b: T): T = if (this >= 0.0) a else b
