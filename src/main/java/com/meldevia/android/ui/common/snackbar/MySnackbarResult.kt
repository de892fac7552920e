package com.meldevia.android.ui.common.snackbar

/**
 * Ignored is returned before any queueing, so nothing is shown for it.
 */
enum class MySnackbarResult {
    /**
     * Indicates that the Snackbar was dismissed from a timeout or by the user.
     */
    Dismissed,
    /**
     * Indicates that the Snackbar was dismissed from an action click.
     */
    ActionPerformed,

    /**
     * Indicates that the message was dropped because the same one was shown just before.
     */
    Ignored,
}
