package com.meldevia.android.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// No font family is set, so the styles below use the default font.
internal val Montserrat = null

/**
 * ### Definition of the typographical elements used in the app.
 * The app def for "h1" are Montserrat with font size of 22.sp, font weight of FontWeight.SemiBold and line height of 20.sp
 * The app def for "h2" are Montserrat with font size of 60.sp, font weight of FontWeight.Light, letter spacing of -0.5.sp and line height of 73.sp
 * The app def for "h3" are Montserrat with font size of 48.sp, font weight of FontWeight.Normal and line height of 59.sp
 * The app def for "h4" are Montserrat with font size of 30.sp, font weight of FontWeight.SemiBold and line height of 37.sp
 * The app def for "h5" are Montserrat with font size of 24.sp, font weight of FontWeight.SemiBold and line height of 29.sp
 * The app def for "h6" are Montserrat with font size of 20.sp, font weight of FontWeight.SemiBold and line height of 24.sp
 * The app def for "subtitle1" are Montserrat with font size of 16.sp, font weight of FontWeight.SemiBold, letter spacing of 0.5.sp and line height of 20.sp
 * The app def for "subtitle2" are Montserrat with font size of 14.sp, font weight of FontWeight.Medium, letter spacing of 0.1.sp and line height of 17.sp
 * The app def for "body1" are Montserrat with font size of 16.sp, font weight of FontWeight.Bold, letter spacing of 0.15.sp and line height of 20.sp
 * The app def for "body2" are Montserrat with font size of 14.sp, font weight of FontWeight.SemiBold, letter spacing of 0.25.sp and line height of 20.sp
 * The app def for "button" are Montserrat with font size of 14.sp, font weight of FontWeight.SemiBold, letter spacing of 1.25.sp and line height of 16.sp
 * The app def for "caption" are Montserrat with font size of 10.sp, font weight of FontWeight.ExtraBold and line height of 16.sp
 * The app def for "overline" are Montserrat with font size of 12.sp and font weight of FontWeight.Normal
 */
val Typography = Typography(
    h1 = TextStyle(
        fontFamily = Montserrat,
        fontWeight = FontWeight.SemiBold,
        fontSize = 22.sp,
        lineHeight = 20.sp
    ),
    h2 = TextStyle(
        fontFamily = Montserrat,
        fontWeight = FontWeight.Light,
        fontSize = 60.sp,
        letterSpacing = (-0.5).sp,
        lineHeight = 73.sp
    ),
    h3 = TextStyle(
        fontFamily = Montserrat,
        fontWeight = FontWeight.Normal,
        fontSize = 48.sp,
        lineHeight = 59.sp,
    ),
    h4 = TextStyle(
        fontFamily = Montserrat,
        fontWeight = FontWeight.SemiBold,
        fontSize = 30.sp,
        lineHeight = 37.sp,
    ),
    h5 = TextStyle(
        fontFamily = Montserrat,
        fontWeight = FontWeight.SemiBold,
        fontSize = 24.sp,
        lineHeight = 29.sp,
    ),
    h6 = TextStyle(
        fontFamily = Montserrat,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        lineHeight = 24.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = Montserrat,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.5.sp,
        lineHeight = 20.sp,
    ),
    subtitle2 = TextStyle(
        fontFamily = Montserrat,
        fontSize = 14.sp,
        letterSpacing = 0.1.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 17.sp,
    ),
    body1 = TextStyle(
        fontFamily = Montserrat,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 20.sp,
    ),
    body2 = TextStyle(
        fontFamily = Montserrat,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp,
    ),
    button = TextStyle(
        fontFamily = Montserrat,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        letterSpacing = 1.25.sp,
        lineHeight = 16.sp,
    ),
    caption = TextStyle(
        fontFamily = Montserrat,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 10.sp,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
    ),
    overline = TextStyle(
        fontFamily = Montserrat,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
    ),
)

/**
 * This style is not part of Typography, so MaterialTheme never applies it and callers must pass it
 * to Text directly. Montserrat is null, so the platform default font is used in a black italic
 * weight. The line height is 18.sp and the font size is 20.sp, so wrapped lines are spaced closer
 * than the glyph size. Changing either value changes how tightly multi-line text stacks. Other
 * text styles do not inherit anything from this one. Size and spacing changes here do not follow
 * edits to the Typography entries above, and those edits do not reach this style. Any style shared
 * with h6 (20.sp, SemiBold) must be kept in step by hand.
 */
val levelStyle = TextStyle(
    fontWeight = FontWeight.Black,
    fontStyle = FontStyle.Italic,
    fontSize = 20.sp,
    fontFamily = Montserrat,
    lineHeight = 18.sp
)
