/*
 * Shows copySuccess as a snackbar; a null host state shows nothing.
 */
package com.meldevia.android.ui.myorder

import com.meldevia.android.ui.common.snackbar.MySnackbarHostState

suspend fun showCopySuccessSnackbar(
    snackbarHostState: MySnackbarHostState?,
    copySuccess: String,
) {
    snackbarHostState?.showSnackbar(copySuccess)
}
