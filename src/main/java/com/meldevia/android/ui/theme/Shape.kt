package com.meldevia.android.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * ### Definition of the shapes used for Composable in the app.
 * The app def for "small" are rounded corners of "4.dp"
 * The app def for "medium" are rounded corners of "8.dp"
 * The app def for "large" are rounded corners of "12.dp"
 */
val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp)
)
