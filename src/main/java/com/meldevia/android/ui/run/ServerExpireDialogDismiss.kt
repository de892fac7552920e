/*
 * A shared dismiss callback for the server-expiry dialog whose invoke does nothing.
 */
package com.meldevia.android.ui.run

object ServerExpireDialogDismiss : () -> Unit {
    override fun invoke() {
    }
}
