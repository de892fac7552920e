/*
 * Stores the current-password input and flags an error when it is blank, so whitespace-only text
 * counts as empty.
 */
package com.meldevia.android.ui.setting

import androidx.compose.runtime.MutableState

/*  旧密码输入事件*/
class CurrPassInput(
    private val currPass: MutableState<String>, private val currPassError: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        currPass.value = p1
        currPassError.value = p1.isBlank()
        return
    }
}
