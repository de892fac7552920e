/*
 * Wraps a Compose Boolean State as a function that reads its current value on every call.
 */
package com.meldevia.android.ui.run

import androidx.compose.runtime.State

class ActiveDealsContentReachedBottomState(
    private val isReachedBottom: State<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean = isReachedBottom.value
}
