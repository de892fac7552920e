/*
 * Converts raw back-test data for display: point lists become chart entries and network tags
 * become UI tags. Also provides a dashed-underline modifier, a color chosen by sign, and
 * placeholder text for null values.
 */
package com.meldevia.android.ui.backtest

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import com.meldevia.android.data.network.model.strategy.ParamTag
import com.meldevia.android.ui.theme.CustomTheme
import com.github.mikephil.charting.data.Entry

/**
 * Each inner list is read as [x, y], and a null row or missing coordinate becomes 0. So [[1.0,
 * 2.5], null, [3.0]] gives (1, 2.5), (0, 0), (3, 0). A null outer list returns null, not an empty
 * list.
 */
fun List<List<Double>?>?.toFloatPlLineSet(): List<Entry>? {
    return this?.map {
        Entry(
            it?.getOrNull(0)?.toFloat() ?: 0f,
            it?.getOrNull(1)?.toFloat() ?: 0f
        )
    }
}

/**
 * Same [x, y] mapping, zero defaults and null passthrough as toFloatPlLineSet.
 */
fun List<List<Double>?>?.toScatterSet(): List<Entry>? {
    return this?.map {
        Entry(
            it?.getOrNull(0)?.toFloat() ?: 0f,
            it?.getOrNull(1)?.toFloat() ?: 0f
        )
    }
}

/**
 * Only tagVal is carried over into the UI tag's value.
 */
fun List<ParamTag>?.toParamTags(): List<com.meldevia.android.ui.backtest.elements.profile.ParamTag>? {
    return this?.map {
        com.meldevia.android.ui.backtest.elements.profile.ParamTag(
            value = it.tagVal
        )
    }
}

fun Modifier.drawDashLine(color: Color): Modifier{
    return this.drawWithContent {
        // Content is drawn first so the dash lies on top of it along the bottom edge; dashes are
        // 10 px on, 5 px off.
        drawContent()
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 5f), 0f)
        drawLine(
            color = color,
            start = Offset(0f, size.height),
            end = Offset(size.width, size.height),
            pathEffect = pathEffect
        )
    }
}

@Composable
fun Number?.getColor(): Color {
    // Zero counts as non-negative and gets highlight. NaN fails both comparisons and falls through
    // to primary.
    return when{
        this == null -> CustomTheme.customColors.primary
        this.toDouble() >= 0 -> CustomTheme.customColors.highlight
        this.toDouble() < 0 -> CustomTheme.customColors.error
        else -> CustomTheme.customColors.primary
    }
}

/**
 * Null renders as "--"; anything else uses toString.
 */
fun Any?.toText() = this?.toString() ?: "--"
