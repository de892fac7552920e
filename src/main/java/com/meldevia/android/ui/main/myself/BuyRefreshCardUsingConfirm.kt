/*
 * Confirms use of a refresh card. It closes the dialog and sets the success flag at once, then
 * launches a coroutine in the given scope that navigates to the recommendation tab.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.runtime.MutableState

import com.meldevia.android.ui.main.compose.BottomNavData
import com.meldevia.android.util.NavUtils
import com.meldevia.android.util.launchX
import com.meldevia.android.util.navigateTo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BuyRefreshCardUsingConfirm(
    private val setBuyRefreshDialog: (Boolean) -> Unit,
    private val successUsing: MutableState<Boolean>,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        setBuyRefreshDialog.invoke(false)
        successUsing.value = true
        scope.launchX(true) {
            // Navigation waits 1000 ms, so the success state stays on screen that long before the
            // route changes.
            delay(1000L)
            NavUtils.get().navHostController.navigateTo(
                BottomNavData.Recommendation.route
            )
        }
    }
}
