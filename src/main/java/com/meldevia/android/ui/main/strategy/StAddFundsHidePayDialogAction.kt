/*
 * Sets the shared pay-dialog state to false, hiding that dialog for its readers.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.runtime.MutableState

class StAddFundsHidePayDialogAction(private val payDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        payDialog.value = false
    }
}
