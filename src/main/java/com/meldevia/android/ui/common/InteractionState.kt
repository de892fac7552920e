/*
 * Four states a text field can be drawn in; the values carry no data.
 */
package com.meldevia.android.ui.common

/**
 * What a text field shows itself as: its border, text and background colours follow it.
 */
enum class InteractionState {
    ERROR,
    FOCUS,
    EMPTY,
    NORMAL
}
