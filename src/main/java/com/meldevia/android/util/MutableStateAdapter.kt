/*
 * Presents a read-only State as a MutableState: reads come from the wrapped state, and writes,
 * including the destructured setter, go to the mutate callback.
 */
package com.meldevia.android.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Mutable adapter for a read-only state.  */
internal class MutableStateAdapter<T>(
    private val state: State<T>,
    private val mutate: (T) -> Unit
) : MutableState<T> {
    override var value: T
        get() = state.value
        set(value) { mutate(value) }

    override fun component1():T{
        return value
    }

    override fun component2(): (T) -> Unit {
        // Assigns through value, so it calls mutate; later reads change only if mutate updates the
        // wrapped state.
        return {value = it}
    }

}
