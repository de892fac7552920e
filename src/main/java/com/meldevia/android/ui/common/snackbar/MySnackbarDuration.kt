package com.meldevia.android.ui.common.snackbar

/**
 * Indicates how long [MySnackbarHost] should show a snackbar.
 */
class MySnackbarDuration(val duration: Long)
