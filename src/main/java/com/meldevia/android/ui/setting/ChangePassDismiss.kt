/*
 * Closes the change-password view by clearing the visibility flag that showChangePass sets.
 */
package com.meldevia.android.ui.setting

import androidx.compose.runtime.MutableState

class ChangePassDismiss(private val changePassShow: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        changePassShow.value = false
        return
    }
}
