package com.meldevia.android.ui.security

import android.content.Context

import androidx.compose.runtime.MutableState

import com.meldevia.android.util.findActivity

// The first step closes the screen; later steps go back one step.
internal suspend fun handleBackStep(
    currStep: MutableState<Int>,
    context: Context,
) {
    // Values other than 1, 2 or 3 are ignored, so back does nothing.
    when (currStep.value) {
        1 -> context.findActivity().finish()
        2 -> currStep.value--
        3 -> currStep.value--
    }
}
