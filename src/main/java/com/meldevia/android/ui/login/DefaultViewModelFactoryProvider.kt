/*
 * Adapts a ComponentActivity into a no-argument function that returns the activity's default
 * ViewModel factory, read afresh on each call.
 */
package com.meldevia.android.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(private val thisViewModels: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = thisViewModels.defaultViewModelProviderFactory
}
