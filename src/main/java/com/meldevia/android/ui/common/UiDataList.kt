/*
 * Holds a load phase and an observable list as Compose state; it has no methods, so callers set
 * both directly.
 */
package com.meldevia.android.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

data class UiDataList<T>(
    val loadState: MutableState<UiState> = mutableStateOf(UiState.Loading),
    val value: SnapshotStateList<T> = mutableStateListOf(),
)
