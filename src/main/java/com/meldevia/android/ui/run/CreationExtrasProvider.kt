/*
 * Supplies ViewModel creation extras, using the given producer's result when there is one and
 * otherwise falling back to the activity's defaults.
 */
package com.meldevia.android.ui.run

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both end at the activity's default
        // extras.
        return extrasProducer?.let {
            it() ?: activity.defaultViewModelCreationExtras

        } ?: activity.defaultViewModelCreationExtras

    }
}
