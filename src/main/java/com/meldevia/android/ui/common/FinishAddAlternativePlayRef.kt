/*
 * Exposes finishAddAlternativePlay on the add-alternative state as a no-argument callback.
 */
package com.meldevia.android.ui.common

internal class FinishAddAlternativePlayRef(
    private val receiver: StBizBtn.AddAlternativeState,
) : () -> Unit {
    override fun invoke() = receiver.finishAddAlternativePlay()
}
