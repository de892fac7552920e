/*
 * Builds a 600 ms keyframe spec that swings a Dp value to ±10, ±8 and ±4 on either side of zero.
 * It ends at 0.dp, so the animated offset settles back at rest.
 */
package com.meldevia.android.ui.register

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object RegisterActivityProvideCompose5ShakeOffset2 {

    @Composable
    operator fun invoke(animateDp: Transition.Segment<Boolean>): FiniteAnimationSpec<Dp> = keyframes {
        durationMillis = 600
        0.dp at 0
        -10.dp at 25 with LinearOutSlowInEasing
        0.dp at 50
        10.dp at 75
        0.dp at 100
        -8.dp at 125
        0.dp at 150
        8.dp at 175
        0.dp at 200
        -10.dp at 225
        0.dp at 250
        10.dp at 275
        -10.dp at 300
        4.dp at 350
        0.dp at 400
        10.dp at 500
        -10.dp at 550
        0.dp at 600
    }
}
