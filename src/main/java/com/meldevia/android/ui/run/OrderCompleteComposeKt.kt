/*
 * Lays out a line as optional leading content, a full-width row that spreads its children apart,
 * and optional trailing content. A separate helper returns the current value of a Boolean state
 * holder.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldevia.android.ui.theme.CustomTheme

// Draws `pre`, then a full-width row holding `content`, then `after`.
@Composable
private fun CardLineContent(
    modifier: Modifier = Modifier,
    pre: @Composable () -> Unit = {},
    after: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    pre()
    // SpaceBetween pushes the first and last children to opposite edges, and CenterVertically
    // lines up children of different heights.
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
    after()
}

/**
 * When called during composition, reading `value` ties the caller to later changes of the state.
 */
internal fun orderCompleteContentLambda1(orderStatusState: State<Boolean>): Boolean {
    return orderStatusState.value
}
