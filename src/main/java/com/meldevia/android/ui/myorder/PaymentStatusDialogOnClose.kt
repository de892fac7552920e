/*
 * Awaits the given suspending onClose callback and adds no other behavior.
 */
package com.meldevia.android.ui.myorder

suspend fun paymentStatusDialogOnClose(
    onClose: suspend () -> Unit,
) {
    onClose()
}
