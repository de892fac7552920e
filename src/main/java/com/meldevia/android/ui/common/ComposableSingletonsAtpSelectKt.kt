/*
 * Holds one shared composable lambda that accepts any value and draws nothing.
 */
package com.meldevia.android.ui.common

import androidx.compose.runtime.Composable

@Suppress("ClassName")
object `ComposableSingletons$AtpSelectKt` {
    internal var lambda_1: @Composable (Any) -> Unit = { }
}
