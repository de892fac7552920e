/*
 * Holds one optional string value, which may be null.
 */
package com.meldevia.android.ui.backtest.elements.profile

data class ParamTag(
    val value: String?,
)
