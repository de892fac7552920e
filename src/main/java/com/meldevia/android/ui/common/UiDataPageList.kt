/*
 * Tracks a paged list in Compose state: load phase, current and total page, and the rows gathered
 * so far. success either replaces the rows or, under the mutex, appends a page and drops repeats
 * by key; noMore tells callers when the last page has been reached.
 */
package com.meldevia.android.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

data class UiDataPageList<T>(
    val loadState: MutableState<UiState> = mutableStateOf(UiState.Loading),
    val currPage: MutableState<Int> = mutableStateOf(1),
    val totalPage: MutableState<Int> = mutableStateOf(1),
    val value: SnapshotStateList<T> = mutableStateListOf(),
) {
    /**
     * Guards only the append path; reset and the replace path run outside it.
     */
    private val mutex = Mutex()
    fun reset() {
        loadState.value = UiState.Loading
        this.currPage.value = 1
        totalPage.value = 1
        value.clear()
    }

    suspend fun <K> success(
        currPage: Int = 1,
        totalPage: Int,
        res: List<T>,
        append: Boolean = true,
        distinct: ((T) -> K?)? = null
    ) {
        loadState.value = UiState.Loaded
        this.currPage.value = currPage
        this.totalPage.value = totalPage
        if (!append) {
            value.clear()
            value.addAll(res)
        } else {
            mutex.withLock {
                // append and keep the first item per key; without a key selector the item itself is the key
                val newList = value.toMutableList().apply { addAll(res) }
                    .distinctBy { if (distinct == null) it else distinct(it) }
                value.clear()
                value.addAll(newList)
            }
        }
    }


    fun error() {
        loadState.value = UiState.Error
    }

    fun loading() {
        loadState.value = UiState.Loading
    }

    fun noMore(): Boolean {
        // With currPage 3 and totalPage 3 this is true.
        return currPage.value >= totalPage.value
    }

    fun reqError(): Boolean {
        return loadState.value == UiState.Error
    }
}
