/*
 * Opens the purchase-server route through ARouter, passing the server's name as a Long extra under
 * serverName.
 */
package com.meldevia.android.ui.main.strategy

import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.data.network.model.strategy.ServerStatus

suspend fun StRunItemPurchaseServer(server: ServerStatus.Server){
    ARouter.getInstance()
        .build("/atp/myself/purchaseServer")
        .withLong("serverName", server.serverName)
        .navigation()
}
