package com.meldevia.android.ui.main.myself

/** Run the confirm action. */
internal suspend fun usingServerCardConfirm(
    onConfirm: suspend () -> Unit
) {
    // Suspends until onConfirm finishes; any exception it throws reaches the caller.
    onConfirm()
}
