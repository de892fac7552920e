/*
 * Suspends until the given bottom-reached callback finishes, adding no logic of its own.
 */
package com.meldevia.android.ui.main.strategy

suspend fun reachBottom(onReachedBottom: suspend () -> Unit) {
    onReachedBottom.invoke()
}
