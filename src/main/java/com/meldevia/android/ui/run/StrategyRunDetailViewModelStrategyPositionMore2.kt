/*
 * Identical to StrategyRunDetailViewModelStrategyPosition2: returns a Position's nullable id as a
 * singleton Function1.
 */
package com.meldevia.android.ui.run

import com.meldevia.android.data.network.model.run.StrategyPosition

internal object StrategyRunDetailViewModelStrategyPositionMore2 : Function1<StrategyPosition.Position, Long?> {
  override operator fun invoke(it: StrategyPosition.Position): Long? = it.id
}
