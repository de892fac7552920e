/*
 * Holds Compose-observed visibility, exchange id and insufficient-permission list for a dialog.
 * open sets the list and id before making it visible; close clears both, hides it, then calls
 * onClose.
 */
package com.meldevia.android.ui.common.dialogs

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class InsufficientAPIState(
    private val onClose: () -> Unit
) {
    var mVisible by mutableStateOf(false)
    var mInsufficientList by mutableStateOf(emptyList<String>())
    var mExchangeId: Long? by mutableStateOf(null)

    fun open(
        exchangeId: Long,
        insufficientList: List<String>
    ) {
        mInsufficientList = insufficientList
        mExchangeId = exchangeId
        mVisible = true
    }

    fun close() {
        mInsufficientList = emptyList()
        mExchangeId = null
        mVisible = false

        // Called only after the fields are reset, so observers of this state see it closed first.
        onClose.invoke()
    }
}
