/*
 * Wraps a plain close callback in a suspend lambda that calls it on each invocation.
 */
package com.meldevia.android.ui.main.strategy

fun stPauseCloseAction(onClose: () -> Unit): suspend () -> Unit = {
    onClose()
}
