/*
 * Hides the pay-result dialog by setting its state to false.
 */
package com.meldevia.android.ui.server

import androidx.compose.runtime.MutableState

internal suspend fun resetPurchaseServerPayResultDialog(
    purchaseServerPayResultDialog: MutableState<Boolean>
) {
    purchaseServerPayResultDialog.value = false
}
