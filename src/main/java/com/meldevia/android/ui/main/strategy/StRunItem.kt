package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerStatus
import kotlin.Pair

/**
 * A composable function which shows the strategy is running
 */
@Composable
internal fun StRunItem(
    strategy: RunningStrategy, // strategy which needs item view
    setSelectedRunning: (Pair<ServerStatus.Server, RunningStrategy>) -> Unit, // set strategy that chosen
    server: ServerStatus.Server, // server status of current server (refer to [strategy])
    setDialogOpen: (Boolean) -> Unit, // control dialog callback
    setStCancelDialog: (Boolean) -> Unit, // cancel strategy callback
    setStPauseDialog: (Boolean) -> Unit, // pause/unpause strategy callback
    setStAddFundsDialog: (Boolean) -> Unit, // add funds to strategy callback
    setServerBuyStatusDialog: (Boolean) -> Unit, // server status check dialog callback
    setStBuyStatusDialog: (Boolean) -> Unit, // strategy status check callback
    queryOrder: suspend (Long) -> Unit, // query current order id info callback
    startStrategy: suspend (Long) -> Unit, // start strategy callback
    widthDP: Dp, // width passed to the server card
) {
    // Both buy actions await queryOrder before setting their dialog flag, so a dialog opens only
    // after the order query returns. If the query throws, the flag is never set. The strategy
    // button opens the strategy status dialog and the server card opens the server status dialog,
    // though both query the same order id.
    StCard {
        // Sections stack top to bottom in the numbered order below, so moving a call moves that
        // section on screen. Only the control buttons and the server card take callbacks; the
        // other sections read only the strategy.
        Column {
            // 1. Header of strategy item
            StRunItemHeader(strategy = strategy)
            // 2. Expect revenue of strategy
            StRunItemExpectRevenue(strategy = strategy)
            // 3. Account of strategy
            StRunItemAccount(strategy = strategy)
            // 4. Type of strategy
            StRunItemType(strategy = strategy)
            // 5. Pairs of strategy
            StRunItemPairs(strategy = strategy)
            // 6. Trading times of strategy
            StRunItemTradingTimes(strategy = strategy)
            // 7. Control buttons of strategy
            StRunItemControlButtons(
                strategy = strategy,
                setSelectedRunning = setSelectedRunning,
                server = server,
                setDialogOpen = setDialogOpen,
                setStCancelDialog = setStCancelDialog,
                setStPauseDialog = setStPauseDialog,
                setStAddFundsDialog = setStAddFundsDialog,
                onCheck = { orderId ->
                    queryOrder(orderId)
                    setStBuyStatusDialog(true)
                },
                onStart = { strategyId -> startStrategy(strategyId) }
            )
            // 8. Server information card
            StRunItemServerCard(
                server = server,
                widthDP = widthDP,
                onCheck = { orderId ->
                    queryOrder(orderId)
                    setServerBuyStatusDialog(true)
                },
                // Kept across recompositions until the server changes
                onExtentServer = remember<suspend (Long) -> Unit>(server) { { } }
            )
        }
    }
}
