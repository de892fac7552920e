/*
 * Wraps onClose in a new plain lambda that just calls it.
 */
package com.meldevia.android.ui.main.myself

internal fun UsingRefreshCardConfirmClose(
    onClose: () -> Unit,
): () -> Unit =
    {
        onClose()
    }
