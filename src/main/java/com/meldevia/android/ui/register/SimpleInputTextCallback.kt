/*
 * Accepts a String and ignores it, acting as a no-op callback.
 */
package com.meldevia.android.ui.register

object SimpleInputTextCallback: (String) -> Unit {

    override fun invoke(it: String) {
    }
}
