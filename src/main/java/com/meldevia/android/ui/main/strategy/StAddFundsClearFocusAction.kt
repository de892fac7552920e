/*
 * Keyboard-action handler that removes focus from the current field.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class StAddFundsClearFocusAction(private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        // Passing true forces clearing even when the focused node captures focus.
        focusManager.clearFocus(true)
    }
}
