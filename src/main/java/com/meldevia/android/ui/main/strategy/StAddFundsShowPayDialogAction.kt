/*
 * Sets the shared pay-dialog state to true so composables reading it show the dialog.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.runtime.MutableState

class StAddFundsShowPayDialogAction(private val payDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        payDialog.value = true
    }
}
