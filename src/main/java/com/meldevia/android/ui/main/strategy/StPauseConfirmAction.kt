/*
 * Adapts a suspending confirm callback into a suspend lambda that forwards each call.
 */
package com.meldevia.android.ui.main.strategy

fun stPauseConfirmAction(onConfirm: suspend () -> Unit): suspend () -> Unit = {
    onConfirm()
}
