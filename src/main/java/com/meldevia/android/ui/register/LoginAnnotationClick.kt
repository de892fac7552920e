/*
 * Switches to the login screen when a tap falls on the text's login-tagged span.
 */
package com.meldevia.android.ui.register

import androidx.compose.ui.text.AnnotatedString
import com.meldevia.android.R

class LoginAnnotationClick(private val annotatedString: AnnotatedString, private val activity: RegisterActivity) :
    (
    Int
) -> Unit {
    override fun invoke(it: Int) {
        // The tag is the localized log_in string, so the annotated text must be tagged with the
        // same resource.
        annotatedString.getStringAnnotations(activity.getString(R.string.log_in), it, it)
            .firstOrNull()
            ?.let {
                activity.toLogin()
            }
    }
}
