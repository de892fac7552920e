/*
 * Names the three load phases stored by the UI state holders.
 */
package com.meldevia.android.ui.common

enum class UiState {
    Loading,
    Loaded,
    Error
}
