/*
 * Key function for server and strategy pairs that ignores the index and returns the server's name
 * as a string.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerStatus

object ServerNameKey : (Int, Pair<ServerStatus.Server, RunningStrategy?>) -> String {
    override fun invoke(index: Int, item: Pair<ServerStatus.Server, RunningStrategy?>): String {
        // Two servers with equal names produce equal keys.
        val name = item.first.serverName.toString()
        return name
    }
}
