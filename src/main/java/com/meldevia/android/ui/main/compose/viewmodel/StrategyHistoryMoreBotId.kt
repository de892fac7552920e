/*
 * Singleton function object that maps each HistoryStrategy to its botID, passing null through
 * unchanged.
 */
package com.meldevia.android.ui.main.compose.viewmodel

import com.meldevia.android.data.network.model.strategy.HistoryStrategy

internal object StrategyHistoryMoreBotId : (HistoryStrategy) -> Long? {
    override fun invoke(it: HistoryStrategy): Long? = it.botID
}
