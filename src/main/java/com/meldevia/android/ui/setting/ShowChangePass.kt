/*
 * Opens the change-password view by setting the flag that ChangePassDismiss clears.
 */
package com.meldevia.android.ui.setting

import androidx.compose.runtime.MutableState

fun showChangePass(changePassShow: MutableState<Boolean>) {
    changePassShow.value = true
}
