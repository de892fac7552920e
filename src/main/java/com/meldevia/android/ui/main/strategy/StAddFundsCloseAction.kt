/*
 * Close handler that hides the add-funds dialog and clears the selected server and strategy pair.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerStatus

import kotlin.Pair

class StAddFundsCloseAction(
    private val setStAddFundsDialog: (Boolean) -> Unit,
    private val setSelected: (Pair<ServerStatus.Server, RunningStrategy>?) -> Unit
) : () -> Unit {
    override fun invoke() {
        setStAddFundsDialog(false)
        // Null empties the selection so no pair stays chosen after closing.
        setSelected(null)
    }
}
