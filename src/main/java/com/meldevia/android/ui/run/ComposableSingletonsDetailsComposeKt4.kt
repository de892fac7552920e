/*
 * Holds one shared composable lambda that draws MyDivider inset by 16.dp at its start and end,
 * with no vertical padding.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsDetailsComposeKt4 {

    internal val `lambda-2`: @Composable () -> Unit = {
        MyDivider(
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
