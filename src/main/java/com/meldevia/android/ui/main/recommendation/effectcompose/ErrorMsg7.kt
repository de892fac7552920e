/*
 * Callable object that forwards each error message, as given, to showMsgErr on the held view
 * model.
 */
package com.meldevia.android.ui.main.recommendation.effectcompose

import com.meldevia.android.ui.base.DefaultViewModel

class ErrorMsg7(private val defaultViewModel: DefaultViewModel) : (String) -> Unit {
    override operator fun invoke(msg: String) {
        defaultViewModel.showMsgErr(msg)
    }
}
