/*
 * Sends the inverse of the captured viewValue to setViewValue. Repeated calls resend the same
 * value.
 */
package com.meldevia.android.ui.register

class ViewValueToggle(
    private val setViewValue: (Boolean) -> Unit,
    private val viewValue: Boolean
): () -> Unit {

    override fun invoke() {
        setViewValue(!viewValue)
    }
}
