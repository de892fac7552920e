/*
 * Picks a Material palette and a matching custom color set from a theme value, then wraps content
 * in MaterialTheme with the shared Typography and Shapes. CustomTheme gets both sets from
 * getColors and hands the custom set to CustomLocalProvider, which exposes it to descendants
 * through LocalColorsProvider.
 */
package com.meldevia.android.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

@Composable
private fun CustomLocalProvider(
    colors: CustomColors,
    content: @Composable () -> Unit
) {
    // The copy is made only on the first composition, so every later recomposition provides this
    // same instance.
    val colorsProvider = remember{colors.copy()}
    // Runs on every recomposition, so new colors reach the remembered copy only through update.
    colorsProvider.update(colors)
    CompositionLocalProvider(
        LocalColorsProvider provides colorsProvider,
        content = content
    )
}

/**
 * The when is an expression with no else, so each new CustomThemeEnum value needs a branch here or
 * it will not compile.
 */
private fun getColors (cte: CustomThemeEnum): Pair<Colors, CustomColors> = when (cte) {
    CustomThemeEnum.DARK -> Pair(darkColorPalette, customDarkColors)
    CustomThemeEnum.LIGHT -> Pair(LightColorPalette, customLightColors)
}

@Composable
fun CustomTheme(cte: CustomThemeEnum = CustomTheme.customTheme, content: @Composable () -> Unit) {
    // DARK gives darkColorPalette with customDarkColors, and LIGHT gives LightColorPalette with
    // customLightColors.
    val (colors, customColors) = getColors(cte)
    CustomLocalProvider(customColors) {
        MaterialTheme(
            colors = colors,
            typography = Typography,
            shapes = Shapes
        ) {
            content()
        }
    }
}

private val LightColorPalette =
    lightColors(
        primary = DefaultLightColor.primary,
        primaryVariant = DefaultLightColor.primaryVariant,
        secondary = DefaultLightColor.secondary,
        secondaryVariant = DefaultLightColor.secondaryVariant,
        background = DefaultLightColor.background,
        surface = DefaultLightColor.surface,
        error = DefaultLightColor.error,
        onPrimary = DefaultLightColor.onPrimary,
        onSecondary = DefaultLightColor.onSecondary,
        onBackground = DefaultLightColor.onBackground,
        onSurface = DefaultLightColor.onSurface,
        onError = DefaultLightColor.onError
    )

private val darkColorPalette =
    darkColors(
        primary = DefaultDarkColor.primary,
        primaryVariant = DefaultDarkColor.primaryVariant,
        secondary = DefaultDarkColor.secondary,
        secondaryVariant = DefaultDarkColor.secondaryVariant,
        background = DefaultDarkColor.background,
        surface = DefaultDarkColor.surface,
        error = DefaultDarkColor.error,
        onPrimary = DefaultDarkColor.onPrimary,
        onSecondary = DefaultDarkColor.onSecondary,
        onBackground = DefaultDarkColor.onBackground,
        onSurface = DefaultDarkColor.onSurface,
        onError = DefaultDarkColor.onError

    )

/**
 * Composables that read this outside any CustomTheme get customLightColors.
 */
internal val LocalColorsProvider: ProvidableCompositionLocal<CustomColors> =
    staticCompositionLocalOf { customLightColors }
