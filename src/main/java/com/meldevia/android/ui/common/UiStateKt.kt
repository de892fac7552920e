/*
 * Feeds network responses into the state holders: each helper optionally resets or marks loading,
 * then records success or error from the RespData.
 */
@file:JvmName("UiStateKt")

package com.meldevia.android.ui.common

import com.meldevia.android.data.network.model.Page
import com.meldevia.android.data.network.model.RespData

fun<T> UiData<T>.assign(res: RespData<T>, load: Boolean = true, reset: Boolean = false) {
    if (reset) this.reset()
    if (load && !reset) {
        this.loading()
    }
    if (res.success()) {
        this.success(res.data)
    } else {
        this.error(res.msg)
    }
}

suspend fun<T> UiDataPageList<T>.assign(res: RespData<Page<T>>, load: Boolean = true, reset: Boolean = false) {
    if (reset) this.reset()
    if (load && !reset) {
        this.loading()
    }
    if (res.success()) {
        // Replace mode at page 1, so the null key selector never deduplicates; a missing totalPage
        // becomes 1.
        success(1, res.data?.totalPage ?: 1, res.data?.rows ?: emptyList(), false, distinct = {null})
    } else {
        this.error()
    }
}

suspend fun<T, K> UiDataPageList<T>.loadMore(
    load: Boolean = true,
    reset: Boolean = false,
    distinct: ((T) -> K?)?,
    pageLoad:suspend (Int)-> RespData<Page<T>>
) {
    // Checked before reset, so a list already on its last page ignores a reset too.
    if (noMore()) {
        return
    }
    if (reset) this.reset()
    if (load && !reset) {
        this.loading()
    }
    val page = if (reset) 1 else this.currPage.value + 1
    val data = pageLoad(page)
    if (data.success()) {
        // A missing totalPage falls back to the requested page, so noMore then returns true.
        success(page, data.data?.totalPage ?: page, data.data?.rows ?: emptyList(), distinct = distinct)
    } else {
        error()
    }
}
