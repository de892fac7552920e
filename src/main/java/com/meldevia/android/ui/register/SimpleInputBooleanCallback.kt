/*
 * Accepts a Boolean and ignores it, acting as a no-op callback.
 */
package com.meldevia.android.ui.register

object SimpleInputBooleanCallback: (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
    }
}
