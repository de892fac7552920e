/*
 * Supplies the creation extras for a view model lookup: the caller's producer wins when given,
 * else the activity's default extras.
 */
package com.meldevia.android.ui.investment

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class InvestmentActivityCreationExtras(private val extrasProducer:Function0<CreationExtras>?,private val thisViewModels:ComponentActivity): Function0<CreationExtras>{
    override fun invoke() = extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
