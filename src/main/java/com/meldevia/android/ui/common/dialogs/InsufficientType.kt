/*
 * String keys naming query, order, spot, futures and websocket capabilities. As const vals they
 * are inlined where used, and internal limits them to this module.
 */
package com.meldevia.android.ui.common.dialogs

internal object InsufficientType {
    const val QUERY_FUNDS = "queryFunds"
    const val QUERY_OPEN_ORDER = "queryOpenOrder"
    const val QUERY_CLOSED_ORDER = "queryClosedOrder"
    const val QUERY_UNRESTRICTED_BY_DATE = "queryUnrestrictedByDate"
    const val QUERY_LEDGER = "queryLedger"
    const val CREATE_ORDER = "createOrder"
    const val CANCEL_ORDER = "cancelOrder"
    const val ENABLE_SPOT = "enableSpot"
    const val ENABLE_FUTURES = "enableFutures"
    const val WEBSOCKET_INTERFACE = "websocketInterface"
}
