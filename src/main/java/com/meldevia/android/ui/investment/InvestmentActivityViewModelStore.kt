/*
 * Gives a lazy view model lookup the activity's own view model store, so view models live as long
 * as that store.
 */
package com.meldevia.android.ui.investment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

  class InvestmentActivityViewModelStore(private val thisViewModels:ComponentActivity) : Function0<ViewModelStore>{
        override fun invoke() = thisViewModels.viewModelStore
    }
