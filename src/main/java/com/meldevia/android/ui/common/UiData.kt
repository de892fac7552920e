/*
 * Holds one request's result as Compose state: a load phase, a nullable value and a message, each
 * observable on its own, driven through reset, loading, success or error.
 */
package com.meldevia.android.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class UiData<T>(
    val loadState: MutableState<UiState> = mutableStateOf(UiState.Loading),
    val value: MutableState<T?> = mutableStateOf(null),
    val msg: MutableState<String?> = mutableStateOf(null)
) {

    /**
     * msg is left as it was, and error likewise keeps the last value, so Loaded can still hold
     * null data.
     */
    fun reset() {
        loadState.value = UiState.Loading
        value.value = null
    }

    fun success(data: T?) {
        loadState.value = UiState.Loaded
        value.value = data
    }

    fun error(msg: String) {
        loadState.value = UiState.Error
        this.msg.value = msg
    }

    fun loading() {
        loadState.value = UiState.Loading
    }

    fun reqSuccess(): Boolean {
        return loadState.value == UiState.Loaded
    }

    fun reqError(): Boolean {
        return loadState.value == UiState.Error
    }

    fun haveData(): Boolean {
        return value.value != null
    }
}
