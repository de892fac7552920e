/*
 * Lists three star states: hollow, half and whole.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

enum class StarType {
    HOLLOW,
    HALF,
    WHOLE
}
