/*
 * A suspend retry callback that always calls refreshDetail with true.
 */
package com.meldevia.android.ui.run

class DetailsRefreshRetry(
    private val viewModel: StrategyRunDetailViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.refreshDetail(true)
    }
}
