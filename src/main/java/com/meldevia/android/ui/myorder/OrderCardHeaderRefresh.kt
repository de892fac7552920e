/*
 * Holds a suspending refresh callback and runs it when run is called from a coroutine.
 */
package com.meldevia.android.ui.myorder

/**
 * 刷新订单执行动作
 */
internal class OrderCardHeaderRefresh(
    private val onRefresh: suspend () -> Unit
) {
    suspend fun run() {
        onRefresh.invoke()
    }
}
