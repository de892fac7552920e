/*
 * Hides the change-password dialog by clearing the shared visibility flag.
 */
package com.meldevia.android.ui.setting

import androidx.compose.runtime.MutableState

class DismissChangePass(
    private val changePassShow: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        changePassShow.value = false
    }
}
