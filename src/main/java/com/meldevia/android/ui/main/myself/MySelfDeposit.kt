/*
 * Suspends until depositBalance finishes, so it must be called from a coroutine.
 */
package com.meldevia.android.ui.main.myself

import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel

suspend fun depositAction(viewModel : MyselfViewModel){
    viewModel.depositBalance()
}
