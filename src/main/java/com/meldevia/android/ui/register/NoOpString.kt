/*
 * String callback that ignores its input, used where one is required.
 */
package com.meldevia.android.ui.register

object NoOpString: (String)->Unit {
    override fun invoke(it: String) {}
}
