/*
 * Adapts a two-argument key function to an index-only one by pairing each index with its entry in
 * items.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerStatus

class StRunTabItemKey(private val key: (index: Int, item: Pair<ServerStatus.Server, RunningStrategy?>) -> Any, private val items: List<Pair<ServerStatus.Server, RunningStrategy?>>) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key(i, items[i])
    }
}
