/*
 * Exposes a ComponentActivity's ViewModelStore as a no-argument function that reads it from the
 * activity on each call.
 */
package com.meldevia.android.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val thisViewModels: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke() = thisViewModels.viewModelStore
}
