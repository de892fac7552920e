/*
 * Holds one shared spacing constant, 5dp, as a property of the Dimen object.
 */
package com.meldevia.android.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Spacing values shared by the common components; the number in each name is the size in dp.
 */
object Dimen {
    val dp_5 = 5.dp
}
