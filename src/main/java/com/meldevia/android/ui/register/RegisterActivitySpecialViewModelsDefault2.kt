/*
 * Reads the store on each call, so ViewModels obtained through it live in the activity's store and
 * survive configuration changes.
 */
package com.meldevia.android.ui.register

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's [ViewModelStore] for `viewModels()`.
 */
class RegisterActivitySpecialViewModelsDefault2(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override operator fun invoke() = activity.viewModelStore
}
