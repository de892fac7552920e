/*
 * Four styled versions of the item action button. Each one only supplies defaults for border,
 * colours and padding, then hands every argument unchanged to MyItemButton. The gray and green
 * outline versions keep backgroundHighlight as the fill and give the border and text one shared
 * colour. The two positive versions fill the button with their theme colour and use whitePure
 * text. All defaults use a 1dp border, 8dp horizontal and 0dp vertical padding, and loading set to
 * false. onCheck stays a suspend lambda, so MyItemButton alone decides how it runs.
 */
package com.meldevia.android.ui.main.strategy

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

// Styled button wrappers that forward to the shared MyItemButton.
@Composable
fun StItemUnFillGrayButton(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    border: BorderStroke = BorderStroke(1.dp, CustomTheme.customColors.second),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = CustomTheme.customColors.backgroundHighlight,
        contentColor = CustomTheme.customColors.second
    ),
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
    loading: Boolean = false,
    onCheck: suspend () -> Unit
) {
    // Every argument is passed on unchanged. A caller who passes colors replaces the whole default
    // set, so the two colours are never merged. The defaults call the composable
    // ButtonDefaults.buttonColors, so they are resolved during composition.
    MyItemButton(
        modifier = modifier,
        text = text,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        loading = loading,
        onCheck = onCheck
    )
}

/**
 * This has the same outline style as the gray variant. The border and text take
 * buttonConfirmBackground, and the background stays backgroundHighlight.
 */
@Composable
fun StItemUnFillGreenButton(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    border: BorderStroke = BorderStroke(1.dp, CustomTheme.customColors.buttonConfirmBackground),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = CustomTheme.customColors.backgroundHighlight,
        contentColor = CustomTheme.customColors.buttonConfirmBackground
    ),
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
    loading: Boolean = false,
    onCheck: suspend () -> Unit
) {
    // As in the gray version, the arguments pass through unchanged. A caller who overrides only
    // border keeps the default green text from colors, so the border and text can then differ.
    MyItemButton(
        modifier = modifier,
        text = text,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        loading = loading,
        onCheck = onCheck
    )
}

/**
 * This is the filled variant. Border and background share buttonConfirmBackground, so no separate
 * outline shows, and the text is whitePure.
 */
@Composable
fun StItemPositiveGreenButton(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    border: BorderStroke = BorderStroke(1.dp, CustomTheme.customColors.buttonConfirmBackground),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
        contentColor = whitePure
    ),
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
    loading: Boolean = false,
    onCheck: suspend () -> Unit
) {
    // The default border and fill share one colour. A caller who passes only a new colors value
    // still gets the 1dp border in buttonConfirmBackground around the new fill.
    MyItemButton(
        modifier = modifier,
        text = text,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        loading = loading,
        onCheck = onCheck
    )
}

/**
 * This is private to this file. It is filled with buttonAddBackground, and its border uses the
 * same colour.
 */
@Composable
internal fun StItemPositiveYellowButton(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    border: BorderStroke = BorderStroke(1.dp, CustomTheme.customColors.buttonAddBackground),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = CustomTheme.customColors.buttonAddBackground,
        contentColor = whitePure
    ),
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
    loading: Boolean = false,
    onCheck: suspend () -> Unit
) {
    // This forwards exactly as the other versions do. Only the default colour changes to
    // buttonAddBackground, so loading and onCheck reach MyItemButton just as they do from
    // StItemPositiveGreenButton.
    MyItemButton(
        modifier = modifier,
        text = text,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        loading = loading,
        onCheck = onCheck
    )
}
