/*
 * Routes a server card action: a server with a pending VIP order id passes that id to onCheck,
 * otherwise onExtentServer receives the server id.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.data.network.model.strategy.ServerStatus

suspend fun checkServerCard(server: ServerStatus.Server, onCheck: suspend (Long) -> Unit, onExtentServer: suspend (Long) -> Unit) {
    val pendingVipOrderId = server.pendingVipOrderId
    if (pendingVipOrderId != null) {
        onCheck.invoke(pendingVipOrderId)
    } else {
        onExtentServer.invoke(server.id)
    }
}
