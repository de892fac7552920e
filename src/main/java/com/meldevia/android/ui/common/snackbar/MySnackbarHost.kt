/*
 * Times and animates snackbars. MySnackbarHost dismisses the current data once its duration has
 * passed and hands that data to FadeInFadeOutWithScale. That function keeps a remembered
 * FadeInFadeOutState with the current data, the items still drawn and the recompose scope. When
 * the data changes, the old snackbar fades out, the new one waits and then fades in, and each
 * finished fade-out drops its item.
 */
package com.meldevia.android.ui.common.snackbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.delay

/**
 * With these values a replaced snackbar fades out over 75 ms, and the new one starts after 75 + 0
 * = 75 ms, so the two do not overlap; it then fades in over 150 ms.
 */
private const val SnackbarFadeInMillis = 150
private const val SnackbarFadeOutMillis = 75
private const val SnackbarInBetweenDelayMillis = 0

/**
 * Shows the snackbar of hostState for its duration, then dismisses it; a new one fades in after
 * the old one faded out (as Material's SnackbarHost does).
 */
@Composable
fun MySnackbarHost(
    hostState: MySnackbarHostState,
    modifier: Modifier = Modifier,
    snackbar: @Composable (MySnackbarData) -> Unit
) {
    val currentSnackbarData = hostState.currentSnackbarData
    // Keyed on the data, so a new snackbar cancels the old timer; null does nothing.
    LaunchedEffect(currentSnackbarData) {
        if (currentSnackbarData != null) {
            delay(currentSnackbarData.duration.duration)
            currentSnackbarData.dismiss()
        }
    }
    FadeInFadeOutWithScale(current = currentSnackbarData, modifier = modifier, content = snackbar)
}

@Composable
private fun FadeInFadeOutWithScale(
    current: MySnackbarData?,
    modifier: Modifier = Modifier,
    content: @Composable (MySnackbarData) -> Unit
) {
    val state = remember { FadeInFadeOutState<MySnackbarData?>() }
    if (current != state.current) {
        state.current = current
        val keys = state.items.map { it.key }.toMutableList()
        if (!keys.contains(current)) {
            keys.add(current)
        }
        state.items = keys.filterNotNull().map { key ->
            FadeInFadeOutAnimationItem<MySnackbarData?>(key) { children ->
                val isVisible = key == current
                val alpha = remember { Animatable(if (isVisible) 0f else 1f) }
                LaunchedEffect(isVisible) {
                    // Delay only when another item is present: with [old, new] the new one waits
                    // 75 ms, and alone it starts at once.
                    val delayMillis = if (isVisible && keys.filterNotNull().size != 1) {
                        SnackbarFadeOutMillis + SnackbarInBetweenDelayMillis
                    } else {
                        0
                    }
                    alpha.animateTo(
                        if (isVisible) 1f else 0f,
                        tween(
                            durationMillis = if (isVisible) SnackbarFadeInMillis else SnackbarFadeOutMillis,
                            delayMillis = delayMillis,
                            easing = LinearEasing
                        )
                    )
                    // Compared with state.current, the latest value, not the captured current, so
                    // an item made current again is not removed.
                    if (key != state.current) {
                        // Faded out: only the current snackbar stays in the list.
                        state.items = state.items.filterNot { it.key == key }
                        state.scope?.invalidate()
                    }
                }
                // At alpha 0.5 the scale is 0.8 + 0.1 = 0.9.
                val scale = 0.8f + 0.2f * alpha.value
                Box(Modifier.graphicsLayer(scaleX = scale, scaleY = scale, alpha = alpha.value)) {
                    children()
                }
            }
        }
    }
    Box(modifier) {
        state.scope = currentRecomposeScope
        // key(item) ties each transition's remembered Animatable to its snackbar data, so adding
        // or removing an item never hands one item's alpha to another.
        state.items.forEach { (item, transition) ->
            key(item) {
                // The !! holds because items are built from keys.filterNotNull().
                transition { content(item!!) }
            }
        }
    }
}
