/*
 * Collects a Boolean flow and runs the suspend callback only for each emitted true value; false
 * values do nothing.
 */
package com.meldevia.android.ui.run

import kotlinx.coroutines.flow.FlowCollector

class OrderCompleteContentBottomCollector(
    private val onReachedBottom: suspend () -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            onReachedBottom()
        }
    }
}
