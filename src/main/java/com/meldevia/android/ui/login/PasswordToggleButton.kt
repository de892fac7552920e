/*
 * Compose icon button that shows a PasswordIconContent and flips a boolean state on each click.
 * The caller owns the MutableState, so the change reaches anything that reads it.
 */
package com.meldevia.android.ui.login

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter

private class PasswordToggleButton(
    private val pwdOff: MutableState<Boolean>,
    private val iconPainter: Painter
) {
    @Composable
    operator fun invoke() {
        // Keyed on the state object, so the click lambda is rebuilt only when a different
        // MutableState is passed in, not on every recomposition.
        val onClick = remember(pwdOff) { togglePasswordVisibility(pwdOff) }

        IconButton(
            onClick = onClick,
            content = { PasswordIconContent(iconPainter)() }
        )
    }
}

/**
 * Returns a closure that negates the current value: true becomes false, and the next click makes
 * it true again.
 */
private fun togglePasswordVisibility(pwdOff: MutableState<Boolean>): () -> Unit = {
    pwdOff.value = !pwdOff.value
}
