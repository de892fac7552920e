/*
 * Wraps snackbar text with a mutable handled flag that starts false.
 */
package com.meldevia.android.ui.common.snackbar

data class SnackbarMsg(
    val message: String,
    var handled: Boolean = false,
)
