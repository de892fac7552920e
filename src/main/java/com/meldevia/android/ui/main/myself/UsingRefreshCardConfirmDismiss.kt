/*
 * Wraps the non-suspend onClose in a suspend lambda that calls it.
 */
package com.meldevia.android.ui.main.myself

internal fun UsingRefreshCardConfirmDismiss(
    onClose: () -> Unit,
): suspend () -> Unit =
    {
        onClose()
    }
