/*
 * Holds one shared parameterless composable lambda that draws nothing.
 */
package com.meldevia.android.ui.common

import androidx.compose.runtime.Composable

@Suppress("ClassName")
object `ComposableSingletons$JCSwitchKt` {
    internal var lambda_1: @Composable () -> Unit = { }
}
