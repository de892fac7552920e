/*
 * Holds one shared composable lambda that emits no UI when invoked.
 */
package com.meldevia.android.ui.run

import androidx.compose.runtime.Composable

object ComposableSingletonsDetailsComposeKt2 {

    internal val `lambda-10`: @Composable () -> Unit = {
    }
}
