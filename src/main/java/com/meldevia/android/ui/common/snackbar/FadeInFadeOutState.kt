/*
 * Mutable holder for an optional recompose scope, a current value and a list of animation items.
 */
package com.meldevia.android.ui.common.snackbar

import androidx.compose.runtime.RecomposeScope

import java.util.ArrayList

internal class FadeInFadeOutState<T> {
    var scope: RecomposeScope? = null
    /**
     * Starts as a fresh object, which is unequal to any other value.
     */
    var current: Any? = Any()
    var items: List<FadeInFadeOutAnimationItem<T>> = ArrayList()
}
