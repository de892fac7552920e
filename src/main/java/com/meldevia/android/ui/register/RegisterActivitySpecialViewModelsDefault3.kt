package com.meldevia.android.ui.register

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] for `viewModels()`: those of the given producer, or the
 * activity's defaults when there is no producer or it returns none.
 */
class RegisterActivitySpecialViewModelsDefault3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    /**
     * The producer's result is used whenever extrasProducer is non-null; the activity's defaults
     * apply only when it is null.
     */
    override operator fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
