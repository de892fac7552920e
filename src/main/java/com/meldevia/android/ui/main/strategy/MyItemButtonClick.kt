/*
 * Vibrates and runs a suspend check while holding a shared busy flag that blocks overlapping taps.
 */
package com.meldevia.android.ui.main.strategy

import android.content.Context
import androidx.compose.runtime.MutableState
import com.meldevia.android.util.noticeVibrator

suspend fun MyItemButtonClick(
    clicked: MutableState<Boolean>,
    context: Context,
    onCheck: suspend () -> Unit
){
    // Ignore taps while a previous check is still running
    if(clicked.value)
        return
    try {
        clicked.value = true
        context.noticeVibrator()
        onCheck()
    }finally {
        // Cleared in finally, so a failed or cancelled check cannot lock out later taps.
        clicked.value = false
    }
}
