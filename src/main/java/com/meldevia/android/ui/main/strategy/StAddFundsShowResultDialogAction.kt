/*
 * Sets the shared pay-result state to true so its readers show the result dialog.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.runtime.MutableState

class StAddFundsShowResultDialogAction(private val payResultDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        payResultDialog.value = true
    }
}
