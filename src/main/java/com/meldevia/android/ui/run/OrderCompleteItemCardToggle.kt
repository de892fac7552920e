/*
 * Flips a shared Compose Boolean state on each call, so true becomes false and back.
 */
package com.meldevia.android.ui.run

import androidx.compose.runtime.MutableState

internal class OrderCompleteItemCardToggle(
    private val isPercent: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPercent.value = !isPercent.value
    }
}
