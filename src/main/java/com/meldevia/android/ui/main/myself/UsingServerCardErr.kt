package com.meldevia.android.ui.main.myself

/** Dismiss the error dialog. */
internal fun usingServerCardErr(
    setShowErr: (Boolean) -> Unit
) {
    // Only hides the error dialog; no other state is cleared.
    setShowErr(false)
}
