/*
 * Provides a slider for picking an amount, plus the shared number format for amounts shown beside
 * it. The slider keeps its own position and reports every change to the caller, who keeps the
 * chosen value.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.meldevia.android.ui.theme.CustomTheme
import java.text.DecimalFormat

/**
 * Amounts under the add-funds slider: two decimals, grouped.
 */
internal val percDecimal = DecimalFormat("#,##0.00")

/**
 * Picks an amount from 0 to max. onChange gets the amount on every move (finish false) and once
 * more when the drag ends (finish true).
 */
@Composable
fun AmountSliderXY(
    enable: Boolean,
    max: Double,
    valueTextProvider: (Double) -> String,
    onChange: (amount: Double, finish: Boolean) -> Unit,
) {
    // The amount is kept as a Float because Slider works in Float, so the Double handed to
    // onChange carries Float precision. It is not keyed on max, so the position survives a change
    // of max.
    var amount by remember { mutableFloatStateOf(0f) }
    Column {
        Text(
            text = valueTextProvider(amount.toDouble()),
            style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary)
        )
        // A negative max is coerced to 0, giving the range 0..0. onValueChangeFinished reads the
        // state set in onValueChange, so the finish call repeats the last moved value.
        Slider(
            value = amount,
            onValueChange = {
                amount = it
                onChange(it.toDouble(), false)
            },
            enabled = enable,
            valueRange = 0f..max.toFloat().coerceAtLeast(0f),
            onValueChangeFinished = { onChange(amount.toDouble(), true) },
            colors = SliderDefaults.colors(
                thumbColor = CustomTheme.customColors.highlight,
                activeTrackColor = CustomTheme.customColors.highlight
            )
        )
    }
}
