/*
 * Wraps onConfirm in a new suspend lambda that just calls it.
 */
package com.meldevia.android.ui.main.myself

internal fun UsingRefreshCardConfirmAction(
    onConfirm: suspend () -> Unit,
): suspend () -> Unit =
    {
        onConfirm()
    }
