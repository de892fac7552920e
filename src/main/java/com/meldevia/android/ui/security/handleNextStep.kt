package com.meldevia.android.ui.security

import androidx.compose.runtime.MutableState

// The last step saves the authenticator setup and then closes the screen.
internal suspend fun handleNextStep(
    currStep: MutableState<Int>,
    activity: SecurityActivity,
) {
    // Steps 1 and 2 only advance; values other than 1 to 3 do nothing.
    when (currStep.value) {
        1 -> currStep.value++

        2 -> currStep.value++

        3 -> activity.viewModel.saveGoogleAuth {
            // The screen closes only when this callback runs, one second later.
            finishAfterDelay(activity)
        }
    }
}
