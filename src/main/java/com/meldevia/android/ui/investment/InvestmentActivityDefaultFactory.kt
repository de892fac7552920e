/*
 * Hands back the activity's default view model factory whenever a lazy view model lookup asks for
 * one.
 */
package com.meldevia.android.ui.investment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

    class InvestmentActivityDefaultFactory(private val thisViewModels:ComponentActivity) : Function0<ViewModelProvider.Factory>{
        override fun invoke()= thisViewModels.defaultViewModelProviderFactory
    }
