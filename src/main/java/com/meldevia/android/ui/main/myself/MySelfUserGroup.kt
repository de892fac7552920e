/*
 * Launches in the view model's scope, so the work is cancelled when that view model is cleared.
 */
package com.meldevia.android.ui.main.myself

import androidx.lifecycle.viewModelScope
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import kotlinx.coroutines.launch

fun refreshUserGroup(viewModel: MyselfViewModel) {
    viewModel.viewModelScope.launch {
        viewModel.userGroup()
        // Set only after userGroup returns, so the dialog flag follows the refresh.
        viewModel.buyRefreshDialog.value = true
    }
}
