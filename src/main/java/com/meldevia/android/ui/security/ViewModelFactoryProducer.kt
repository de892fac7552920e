/*
 * Returns the activity's default ViewModelProvider.Factory, read at each call rather than at
 * construction.
 */
package com.meldevia.android.ui.security

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
