/*
 * Holds one reusable lambda that renders each toast data it is given with Toast.
 */
package com.meldevia.android.ui.common

import androidx.compose.runtime.Composable

@Suppress("ClassName")
object `ComposableSingletons$ToastHostKt` {
    internal var lambda_1: @Composable (ToastData) -> Unit = { data ->
        Toast(data)
    }
}
