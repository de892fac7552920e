/*
 * Shows the server-expiry dialog while the serverBuyDialog flag in StrategyRunDetailViewModel is
 * true. It passes the bot name and a dismiss callback that clears that flag. A private row helper
 * for card lines sits alongside it.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.main.strategy.ServerExpireDialogContent
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Emits pre, then a full-width Row that spreads its children to both ends and centres them
 * vertically, then after. This helper is private to this file and separate from the same-named one
 * in the strategy card file.
 */
@Composable
private fun CardLineContent(
    modifier: Modifier = Modifier,
    pre: @Composable () -> Unit = {},
    after: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    // pre and after sit outside the Row, in the caller's parent layout.
    pre()
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) { content() }
    after()
}

@Composable
public fun ServerExpireDialog() {
    // The flag and bot name are both destructured from State objects: component1 yields the
    // current value and, for the mutable flag, component2 yields its setter.
    val viewModel = hiltViewModel<StrategyRunDetailViewModel>()
    // Reading the value here recomposes this function when it changes.
    val (showServerBuy, setServerBuyDialog) = viewModel.serverBuyDialog
    //状态
    val (botName) = viewModel.botName

    // The dialog exists only while the flag is true, so clearing it removes the dialog from
    // composition. The trailing content lambda passed here is empty.
    if (showServerBuy) {
        // The dismiss lambda is remembered per setter, so recompositions pass the same instance;
        // dismissing clears the flag and removes the dialog.
        ServerExpireDialogContent(
            botName,
            remember(setServerBuyDialog) { { setServerBuyDialog(false) } }
        ) {
        }
    }
}
