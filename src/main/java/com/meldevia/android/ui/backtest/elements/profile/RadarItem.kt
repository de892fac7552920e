/*
 * Pairs a name with a numeric value that may be null.
 */
package com.meldevia.android.ui.backtest.elements.profile

internal data class RadarItem(
    val name: String,
    val value: Double?
)
