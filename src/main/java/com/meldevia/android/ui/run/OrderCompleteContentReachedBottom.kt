/*
 * Exposes a Compose Boolean state as a plain no-argument function that returns a Boolean.
 */
package com.meldevia.android.ui.run

import androidx.compose.runtime.State

class OrderCompleteContentReachedBottom(
    private val isReachedBottom: State<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return orderCompleteContentLambda1(isReachedBottom)
    }
}
