/*
 * Closes the subscription payment result dialog by setting its state to false.
 */
package com.meldevia.android.ui.membership

import androidx.compose.runtime.MutableState

suspend fun resetSubscribePayResult(subscribePayResultDialog: MutableState<Boolean>) {
    subscribePayResultDialog.value = false
}
