/*
 * The two visual types a snackbar can take; showSnackbar defaults to SUCCESS.
 */
package com.meldevia.android.ui.common.snackbar

enum class MySnackbarType {
    SUCCESS,WARN
}
