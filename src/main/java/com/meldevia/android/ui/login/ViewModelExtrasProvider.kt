/*
 * Supplies CreationExtras for creating a ViewModel: the caller's producer when one is given,
 * otherwise the activity's default extras.
 */
package com.meldevia.android.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : () -> CreationExtras {
    /**
     * A null producer falls back to the defaults, and a non-null producer runs again on every
     * call.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: thisViewModels.defaultViewModelCreationExtras
}
