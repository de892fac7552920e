/*
 * Holds a Compose-observable loaded flag whose setter is private, so only onLoaded and onDestroy
 * can change it.
 */
package com.meldevia.android.ui.backtest.elements

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class AnalyticsWebViewState {

    var loaded by mutableStateOf(false)
        private set 

    fun onLoaded() {
        loaded = true
    }

    fun onDestroy() {
        loaded = false
    }
}
