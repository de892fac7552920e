/*
 * Updates the new-password field, flags it when LoginUtils.validPassword rejects it, and rechecks
 * whether the confirmation still matches.
 */
package com.meldevia.android.ui.setting

import androidx.compose.runtime.MutableState
import com.meldevia.android.util.LoginUtils

// 新密码输入事件
class NewPassInput(
    private val newPass: MutableState<String>,
    private val newPassError: MutableState<Boolean>,
    private val rePass: MutableState<String>,
    private val rePassError: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        newPass.value = p1
        newPassError.value = !LoginUtils.validPassword(p1)
        // An empty confirmation is never flagged; otherwise it must equal the new value.
        if (rePass.value.isNotEmpty()) {
            rePassError.value = newPass.value != rePass.value
        }
        return
    }
}
