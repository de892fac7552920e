/*
 * Identical to StrategyRunDetailViewModelStrategyPositionHis2: reads the nullable id of a
 * PositionHis entry as a Function1.
 */
package com.meldevia.android.ui.run

import com.meldevia.android.data.network.model.run.StrategyPositionHis

internal object StrategyRunDetailViewModelStrategyPositionHisMore2 : Function1<StrategyPositionHis.PositionHis, Long?> {
  override operator fun invoke(it: StrategyPositionHis.PositionHis): Long? = it.id
}
