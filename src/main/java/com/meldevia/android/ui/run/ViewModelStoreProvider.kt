/*
 * Wraps an activity so that each call returns that activity's ViewModel store.
 */
package com.meldevia.android.ui.run

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore

    }
}
