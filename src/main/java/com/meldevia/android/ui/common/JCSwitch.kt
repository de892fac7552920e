/*
 * A two-state toggle switch with a rounded track whose color animates between two colors and a
 * white circle that slides between its left and right ends. One remembered SwitchState drives a
 * single transition, and both the track color and the circle offset are animated from it. Tapping
 * the outer box flips that state and reports the new value through onCheckChanged. isChecked, size
 * and both colors are captured in remember blocks without keys, so only their values at first
 * composition are used.
 */
package com.meldevia.android.ui.common

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meldevia.android.common.NoRippleInteractionSource

@Composable
fun JCSwitch(
    modifier: Modifier = Modifier,
    enabledColor: Color = MaterialTheme.colors.primary,
    disabledColor: Color = MaterialTheme.colors.secondary,
    size: Dp = 50.dp,
    isChecked: Boolean = false,
    onCheckChanged: (isChecked: Boolean) -> Unit,
) {
    // Get the size of the Composable
    val sizeState = remember { mutableStateOf(size) }

    // Remember the current state, starting from isChecked.
    val currentState =
        remember { mutableStateOf(if (!isChecked) SwitchState.NOT_ENABLED else SwitchState.IS_ENABLED) }

    // Set the backgroundColor for the state animation
    val disabledColorState = remember { mutableStateOf(disabledColor) }
    val enabledColorState = remember { mutableStateOf(enabledColor) }

    // One transition keyed on currentState feeds both animations, so any state flip retargets the
    // color and the circle offset together.
    val transition = updateTransition(targetState = currentState.value, label = "SwitchState")

    // Animate the track color between the two states
    val backgroundColor = transition.animateColor(transitionSpec = {
        tween(200, easing = FastOutLinearInEasing)
    }, label = "", targetValueByState = { state ->
        when (state) {
            SwitchState.IS_ENABLED -> enabledColorState.value
            SwitchState.NOT_ENABLED -> disabledColorState.value
        }

    })

    // Remembered so the clickable keeps the same interaction source across recompositions.
    val source = remember { NoRippleInteractionSource() }

    // The caller's modifier is applied to the inner track, not to this outer box that takes the
    // click.
    Box(
        modifier =
        Modifier
            .clickable(
                interactionSource = source,
                indication = null
            ) {
                // The callback gets the new value before the state changes. For example, tapping
                // while NOT_ENABLED calls onCheckChanged(true) and then sets IS_ENABLED, which
                // starts both animations.
                if (currentState.value == SwitchState.NOT_ENABLED) {
                    onCheckChanged(true)
                    currentState.value = SwitchState.IS_ENABLED
                } else {
                    onCheckChanged(false)
                    currentState.value = SwitchState.NOT_ENABLED
                }
            }
            .indication(
                NoRippleInteractionSource(),
                ripple(
                    bounded = true,
                    radius = 100.dp,
                    color = Color.Transparent
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // Track; its width decides where the circle slides to
        BoxWithConstraints(
            modifier =
            modifier
                .width(sizeState.value.minus(3.dp))
                .height(sizeState.value.div(2))
                .indication(NoRippleInteractionSource(), null)
                .background(color = backgroundColor.value, shape = RoundedCornerShape(100)),
            contentAlignment = Alignment.CenterStart
        ) {
            // With the default size of 50dp the track is 47dp wide and 25dp high, so if the
            // modifier adds no tighter limits, maxWidth is 47dp and the circle is 23.5dp.
            val circleSize = this.maxWidth / 2

            // This is animated on the same transition inside the constraints scope, so the travel
            // distance comes from the track's measured width rather than from size.
            val xOffset = transition.animateDp(
                transitionSpec = {
                    tween(
                        durationMillis = 150,
                        easing = LinearOutSlowInEasing
                    )
                }, label = "xOffset"
            ) { state ->

                when (state) {
                    SwitchState.NOT_ENABLED -> 0.dp
                    // The offset is maxWidth minus circleSize (47 − 23.5 = 23.5dp by default),
                    // which puts the circle's right edge on the track's right edge.
                    SwitchState.IS_ENABLED -> this.maxWidth - circleSize
                }
            }

            // Inner Circle
            Card(
                modifier = Modifier
                    .size(this.maxWidth / 2)
                    .offset(x = xOffset.value, y = 0.dp)
                    .padding(2.dp),
                shape = RoundedCornerShape(100),
                backgroundColor = Color.White,
                border = BorderStroke(
                    width = if (currentState.value == SwitchState.NOT_ENABLED) 0.5.dp else 0.dp,
                    color = Color.LightGray
                ),
                elevation = 3.dp
            ) {

            }

        }
    }
}
