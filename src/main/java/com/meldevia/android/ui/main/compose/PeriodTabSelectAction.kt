/*
 * Handles a tap on a period tab. When the tap picks a new tab, it records the new index and
 * interval through the callbacks, then launches a coroutine that reloads the dashboard data.
 */
package com.meldevia.android.ui.main.compose

import com.meldevia.android.data.network.constant.TimeInterval
import com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope

internal class PeriodTabSelectAction(
    private val selectIndex: Int,
    private val index: Int,
    private val setSelectIndex: (Int) -> Unit,
    private val setTimeInterval: (Int) -> Unit,
    private val data: TimeInterval,
    private val scope: CoroutineScope,
    private val viewModel: DashboardViewModel
) : () -> Unit {
    override fun invoke() {
        // Tapping the tab that is already selected does nothing, so no reload starts.
        if (selectIndex != index) {
            setSelectIndex(index)
            setTimeInterval(data.interval)
            // The chart load and the dashboard fetch run one after the other in the same
            // coroutine.
            scope.launchX {
                viewModel.loadCoinHighestChart()
                viewModel.fetchDashBoard()
            }
        }
    }
}
