/*
 * Keyboard action callback that clears focus through the supplied FocusManager whenever the bound
 * IME action fires.
 */
package com.meldevia.android.ui.security

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearFocusOnAction(
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
