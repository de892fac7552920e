/*
 * Steps a two-step flow back, closing it instead when on step 1.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.runtime.MutableState

fun handleStepBack(currStep: MutableState<Int>, onClose: () -> Unit) {
    if (currStep.value == 1) {
        onClose()
    }
    if (currStep.value == 2) {
        --currStep.value
    }
}
