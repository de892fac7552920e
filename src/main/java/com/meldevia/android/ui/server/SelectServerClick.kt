/*
 * Click handler for one server entry: unless the entry is blocked, it stores the index and server
 * in the shared selection state, then passes the server to the setter.
 */
package com.meldevia.android.ui.server

import androidx.compose.runtime.MutableState
import com.meldevia.android.data.network.model.strategy.ServerStatus

internal class SelectServerClick(
    private val index: Int,
    private val server: ServerStatus.Server,
    private val toLockServerNum: MutableState<Long?>,
    private val selectIndex: MutableState<Pair<Int, ServerStatus.Server?>>,
    private val setSelectServer: (ServerStatus.Server) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // 已过期的服务器仅在为待锁定服务器时可选
        if (index == 0 || (server.expired && server.serverName != toLockServerNum.value)) return
        selectIndex.value = index to server
        setSelectServer(server)
    }
}
