/*
 * Click handler that calls the openApp helper with the held context.
 */
package com.meldevia.android.ui.security

import android.content.Context

import com.meldevia.android.util.openApp

internal class OpenAppOnClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        openApp(context)
    }
}
