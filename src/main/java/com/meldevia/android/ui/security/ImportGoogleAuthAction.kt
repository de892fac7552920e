/*
 * Callback taking an index that hands the stored QR string to the context's importGoogleAuth
 * helper on each call.
 */
package com.meldevia.android.ui.security

import android.content.Context

import com.meldevia.android.util.importGoogleAuth

internal class ImportGoogleAuthAction(
    private val context: Context,
    private val qrStr: String,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        context.importGoogleAuth(qrStr)
    }
}
