/*
 * Declares the app's Compose colors as top-level constants, with a few two-stop vertical gradient
 * brushes, then builds a light and a dark CustomColors palette from them. Most palette fields take
 * named constants, so changing a constant changes every palette field that uses it. Both palettes
 * are built once, when the file's top-level values are first initialised.
 */
package com.meldevia.android.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Shade
val BlackPure = Color(0xFF000000)
/**
 * The leading byte is alpha, so 0x00 makes this fully transparent whatever the RGB bytes are.
 */
val Transparent = Color(0x00000000)
val LightGreen = Color(0xFF00CC96)
val Red = Color(0xFFEE7D8B)
val Blue = Color(0xFF38A0FF)
val DarkGray = Color(0xFF384455)
val Gray = Color(0xFFA8B2BB)
/**
 * Kotlin hex literals ignore case, so the lowercase "a" gives the same value as 0xFF8AA5BC.
 */
val Gray_8AA5BC = Color(0xFF8aA5BC)
val WhitePure = Color(0xFFFFFFFF)
val White = Color(0xFFF4F7FA)
val WhiteGray = Color(0xFFEFF0F1)
val WhiteDeepGray = Color(0xFFE9EFF5)
val GrayBlue = Color(0xFFC4D4E0)
val YellowDeep = Color(0xFFF3BA2F)
val YellowLight = Color(0xFFFFE37B)

val COLOR_7A8290 = Color(0xFF7A8290)
val COLOR_121920 = Color(0xFF121920)

val COLOR_343D4A = Color(0xFF343D4A)
val COLOR_3F4652 = Color(0xFF3F4652)
val COLOR_1F2630 = Color(0xFF1F2630)
val COLOR_0B0F15 = Color(0xFF0B0F15)
val COLOR_808080 = Color(0xFF808080)
val COLOR_DAE2EA = Color(0xFFDAE2EA)
val COLOR_55576D = Color(0xFF55576D)
/**
 * The float constructor takes red, green and blue in 0..1, then alpha. 0.8 × 255 = 204 and
 * 0.5882353 × 255 = 150, which is LightGreen's 0x00CC96 at 3% opacity.
 */
val COLOR_RGBA_0_204_150_003 = Color(0f, 0.8f, 0.5882353f, 0.03f)

/**
 * Each brush runs from the first color at the top to the second at the bottom. Being a Brush
 * rather than a Color, it is painted as a fill, not used as a plain tint.
 */
val COLOR_LINEAR_F3BA2F_FC8800 = Brush.verticalGradient(listOf(Color(0xFFF3BA2F), Color(0xFFFC8800)))

val COLOR_LINEAR_2FC4F3_00DFA4 = Brush.verticalGradient(listOf(Color(0xFF2FC4F3), Color(0xFF00DFA4)))

val COLOR_LINEAR_EBDCFF_E1C9FF = Brush.verticalGradient(listOf(Color(0xFFEBDCFF), Color(0xFFE1C9FF)))

val COLOR_LINEAR_FFA4A9_FD8586 = Brush.verticalGradient(listOf(Color(0xFFFFA4A9), Color(0xFFFD8586)))

val COLOR_INFO = Color(0xFFE0F8F2)
val COLOR_WARN = Color(0xFFFDEFF1)

// Theme
val RedDeep = Color(0xFFFF0020)
val RedSecondDeep = Color(0xFFF36821)
/**
 * Deep, ThirdDeep and this value repeat COLOR_1F2630, COLOR_343D4A and COLOR_121920 as separate
 * literals. Editing one of a pair does not update the other.
 */
val BlackDeep = Color(0xFF121920)
val Deep = Color(0xFF1F2630)
val SecondDeep = Color(0xFF43464A)
val ThirdDeep = Color(0xFF343D4A)
val FourthDeep = Color(0xFF484A60)
val FifthDeep = Color(0xFF3E4857)

/**
 * BlackGray refers to COLOR_7A8290, so editing that constant also changes BlackGray.
 */
val BlackGray = COLOR_7A8290
val GrayLight = Color(0xFFADBEC6)
val Disabled = Color(0xFF4A5566)
val DisabledText = Color(0xFF5E6C82)
val Gold = Color(0xFFFDC477)
val GoldText = Color(0xFFFED394)

// Vip
val Basic = Color(0xFFCB7525)
val BasicLight = Color(0xFFF5CAA3)
val Advanced = Color(0xFF7296D1)
val AdvancedLight = Color(0xFFD8E0EE)
val Pro = Color(0xFFE89F3C)
val ProLight = Color(0xFFFFE1B0)
val Vip = Color(0xFF584AFB)
val VipSecond = Color(0xFF978EFF)
val VipLight = Color(0xFFDFD1FF)

val PagerIndicator = Color(0xFF575760)

val OrangeLight = Color(0xFFFFB754)

val Cyan = Color(0xFF2FF3E7)

val GoldLight = Color(0xFFF4EB95)



/**
 * The lowercase 0xff prefix is the same full alpha as 0xFF.
 */
val lightGreen_99EBD5 = Color(0xff99ebd5)
val lightGreen_136959 = Color(0xff136959)



/**
 * Both palettes fill the same fields, in CustomColors' parameter order; copy(0.7f) sets alpha to
 * 70%. buttonConfirmBackground, highlight and error match in both.
 */
val customLightColors = CustomColors(
    backgroundHighlight = WhitePure,
    backgroundGray = White,
    alphaBackgroundBlack = BlackPure.copy(0.7f),
    slideBackground = WhiteDeepGray,
    split = WhiteGray,
    radarSplit = COLOR_DAE2EA,
    buttonConfirmBackground = LightGreen,
    buttonCancelBackground = WhiteDeepGray,
    buttonAddBackground = YellowDeep,
    buttonPurchaseBackground = YellowLight,
    buttonFloatingBtnBorder = Gray_8AA5BC,
    inputBackground = White,
    bgColorStatisticalDataCard = COLOR_RGBA_0_204_150_003,
    colorCancelBtn = WhitePure,
    buttonText = WhitePure,
    bgText = BlackPure,
    borderColorInput = Gray,
    primary = DarkGray,
    second = Gray,
    titleMy = Gray_8AA5BC,
    highlight = LightGreen,
    error = Red,
    light = GrayBlue
)



/**
 * Mirrors the light palette with dark surfaces. alphaBackgroundBlack becomes white at 70% and
 * primary becomes white. buttonText equals backgroundHighlight, COLOR_1F2630. COLOR_7A8290 fills
 * four fields: borderColorInput, second, titleMy and light.
 */
val customDarkColors = CustomColors(
    backgroundHighlight = COLOR_1F2630,
    backgroundGray = COLOR_121920,

    alphaBackgroundBlack = WhitePure.copy(0.7f),
    slideBackground = COLOR_3F4652,
    split = COLOR_3F4652,
    radarSplit = COLOR_55576D,
    buttonConfirmBackground = LightGreen,
    buttonCancelBackground = Disabled,
    buttonAddBackground = YellowDeep,
    buttonPurchaseBackground = YellowLight,
    buttonFloatingBtnBorder = Gray_8AA5BC,
    inputBackground = COLOR_343D4A,
    bgColorStatisticalDataCard = COLOR_RGBA_0_204_150_003,
    colorCancelBtn = DisabledText,
    buttonText = COLOR_1F2630,
    bgText = WhitePure,
    borderColorInput = COLOR_7A8290,
    primary = WhitePure,
    second = COLOR_7A8290,
    titleMy = COLOR_7A8290,
    highlight = LightGreen,
    error = Red,
    light = COLOR_7A8290
)
