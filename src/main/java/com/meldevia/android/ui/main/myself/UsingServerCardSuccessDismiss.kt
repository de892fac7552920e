/*
 * Hides the success dialog by passing false to the caller's visibility setter.
 */
package com.meldevia.android.ui.main.myself

internal fun usingServerCardSuccess(
    setShowSuccess: (Boolean) -> Unit
) {
    setShowSuccess(false)
}
