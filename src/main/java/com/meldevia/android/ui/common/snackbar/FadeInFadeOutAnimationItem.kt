package com.meldevia.android.ui.common.snackbar

import androidx.compose.runtime.Composable

/**
 * Draws its content with the fade of one snackbar.
 */
internal typealias FadeInFadeOutTransition = @Composable (content: @Composable () -> Unit) -> Unit

/**
 * One snackbar on screen (the one showing, or one fading out) and its fade.
 */
internal data class FadeInFadeOutAnimationItem<T>(val key: T, val transition: FadeInFadeOutTransition)
