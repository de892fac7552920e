/*
 * Stands in for an interaction source but drops every interaction: the flow emits nothing and
 * emitted values are ignored, so anything observing it, such as a ripple indication, never sees a
 * press, hover or focus.
 */
package com.meldevia.android.common

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NoRippleInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {
    }

    /**
     * Reports success even though the interaction is discarded, so callers never fall back to
     * suspending emit.
     */
    override fun tryEmit(interaction: Interaction): Boolean = true
}
