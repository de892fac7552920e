/*
 * Wraps a click callback as a callable action that forwards each invocation.
 */
package com.meldevia.android.ui.main.strategy

class StRunEmptyItemRetryAction(private val onclick: () -> Unit):() -> Unit{
    override  fun invoke() {
        onclick()
    }
}
