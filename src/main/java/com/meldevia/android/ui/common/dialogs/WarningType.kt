/*
 * Internal compile-time string keys for the withdrawal and transfer permissions.
 */
package com.meldevia.android.ui.common.dialogs

internal object WarningType {
    const val ENABLE_WITHDRAWALS = "enableWithdrawals"
    const val ENABLE_TRANSFER = "enableTransfer"
}
