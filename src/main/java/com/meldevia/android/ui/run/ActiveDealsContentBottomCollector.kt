/*
 * Calls the supplied suspend callback each time the collected Boolean flow emits true, and ignores
 * each false.
 */
package com.meldevia.android.ui.run

import kotlinx.coroutines.flow.FlowCollector

class ActiveDealsContentBottomCollector(
    private val onReachedBottom: suspend () -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            onReachedBottom()
        }
    }
}
