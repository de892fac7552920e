/*
 * Supplies the activity's default ViewModel factory on demand, reading it from the held activity
 * only when invoked.
 */
package com.meldevia.android.ui.myorder

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 默认的ViewModelFactory提供者
 */
class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
