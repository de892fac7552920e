/*
 * Reads the factory on each call rather than at construction, so it reflects the activity at the
 * moment the ViewModel is requested.
 */
package com.meldevia.android.ui.register

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default [ViewModelProvider.Factory] for `viewModels()`.
 */
class RegisterActivitySpecialViewModelsDefault1(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override operator fun invoke() = activity.defaultViewModelProviderFactory
}
