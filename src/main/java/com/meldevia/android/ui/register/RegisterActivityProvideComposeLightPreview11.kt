/*
 * Draws a fixed sample of the register screen: the top image and text, whose click calls toLogin,
 * and one input with lock and eye icons, placeholder text and no-op callbacks.
 */
package com.meldevia.android.ui.register

import androidx.compose.runtime.Composable
import com.meldevia.android.R

internal class RegisterActivityProvideComposeLightPreview11(private val activity: RegisterActivity) {

    @Composable
    operator fun invoke() {
        with(activity) {
            TopImageAndText { toLogin() }
            SimpleInput(
                "111",
                false,
                {},
                R.drawable.ic_lock,
                "1111",
                "repassErrorNotice",
                R.drawable.ic_eyes_close,
                R.drawable.ic_eyes_open,
                true,
                {},
            ) {}
        }
    }
}
