/*
 * Boolean callback that ignores its value, used where one is required.
 */
package com.meldevia.android.ui.register

object NoOpBooleanSecond: (Boolean)->Unit {
    override fun invoke(value: Boolean) {}
}
