/*
 * Same RunLog-to-ID function as StrategyRunDetailViewModelStrategyLog2, kept as a separate
 * singleton.
 */
package com.meldevia.android.ui.run

import com.meldevia.android.data.network.model.run.StrategyLog

internal object StrategyRunDetailViewModelStrategyLogMore2 : Function1<StrategyLog.RunLog, Long?> {
  override operator fun invoke(it: StrategyLog.RunLog): Long? = it.ID
}
