/*
 * Error callback that passes each message string unchanged to the view model's showMsgErr.
 */
package com.meldevia.android.ui.main.recommendation.effectcompose

import com.meldevia.android.ui.base.DefaultViewModel

class ErrorMsg12(private val defaultViewModel: DefaultViewModel) : (String) -> Unit {
    override operator fun invoke(msg: String) {
        defaultViewModel.showMsgErr(msg)
    }
}
