/*
 * Switches from the purchase dialog to the no-card dialog by closing the first, then making the
 * second visible.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.runtime.MutableState

class BuyRefreshCardNoCardClose(
    private val setBuyRefreshDialog: (Boolean) -> Unit,
    private val noCardDialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setBuyRefreshDialog.invoke(false)
        noCardDialogVisible.value = true
    }
}
