/*
 * Returns the activity's ViewModelStore when invoked, so the store is looked up at call time.
 */
package com.meldevia.android.ui.security

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
