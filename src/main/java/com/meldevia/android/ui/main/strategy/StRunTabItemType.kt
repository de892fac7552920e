/*
 * Content-type function for the server list that yields null for every index.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerStatus

class StRunTabItemType(private val items: List<Pair<ServerStatus.Server, RunningStrategy?>>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        val pair = items[i]
        // An out-of-range index still throws at items[i] before null is returned.
        return null
    }
}
