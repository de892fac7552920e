/*
 * Suspending click handler that calls handleClickPay on the state with a first callback showing a
 * success message and a second forwarding its message to showMsgErr.
 */
package com.meldevia.android.ui.main.recommendation.effectcompose

import com.meldevia.android.ui.base.DefaultViewModel

class PayClick9(private val uiState: RefreshStrategyBtnState, private val defaultViewModel: DefaultViewModel) {
    suspend operator fun invoke() {
        uiState.handleClickPay({
                                   defaultViewModel.showMsgSuccess()
                               }, { msg ->
                                   defaultViewModel.showMsgErr(msg)
                               }
        )
    }
}
