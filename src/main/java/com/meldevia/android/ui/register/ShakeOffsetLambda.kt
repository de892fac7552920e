/*
 * Turns the animated shake distance into a horizontal layout offset.
 */
package com.meldevia.android.ui.register

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

class ShakeOffsetLambda(private val shakeOffset: State<Dp>) : (Density) -> IntOffset {
    override fun invoke(it: Density): IntOffset {
        // toInt truncates toward zero and Density is not consulted, so 5.8 dp gives x = 5 and -5.8
        // dp gives x = -5.
        return IntOffset(shakeOffset.value.value.toInt(), 0)
    }
}
