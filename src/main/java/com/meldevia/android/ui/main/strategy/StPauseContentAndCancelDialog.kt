/*
 * Builds the pause confirmation sheet and the host that shows StCancelDialogContent.
 * StPauseDialogContent holds no state: it draws a title, an explanation and a
 * CancelAndConfirmFooter, and passes close and confirm back to its caller. StCancelDialog reads
 * the stCancelDialog flag and the selectedRunning pair from StrategyViewModel. It shows the
 * content only while both are set, then calls cancelStrategy with the selected bot and the user's
 * choice about deals. Both states must be set before anything appears, and both are reset together
 * on close or after a cancel.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Bottom sheet that asks the user to confirm pausing a strategy. onConfirm is a suspend function
 * and is handed to the footer.
 */
@Composable
fun StPauseDialogContent(
    onClose: () -> Unit,
    onConfirm: suspend () -> Unit,
) {
    val title = stringResource(R.string.pause_strategy)
    // BottomDialog takes the title and icon, and its trailing lambda supplies the body: the text
    // column followed by the footer.
    BottomDialog(
        title = title,
        drawableId = R.drawable.ic_st_house_pause,
        onClose = onClose
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 11.dp, end = 16.dp, bottom = 11.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.pause_strategy_info),
                style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.primary),
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The wrapper calls the suspend onConfirm, so the footer's confirm parameter must accept a
        // suspend lambda. The footer decides where that call runs, so this sheet keeps no
        // coroutine scope of its own.
        CancelAndConfirmFooter(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            onClose = { onClose() },
            onConfirm = { onConfirm() },
        )
    }
}

@Composable
fun StCancelDialog() {
    // hiltViewModel returns the StrategyViewModel of the current owner, so this dialog shares its
    // state with other composables that ask for it in the same owner.
    val strategyViewModel: StrategyViewModel = hiltViewModel()
    val (isStCancel, setIsStCancel) = strategyViewModel.stCancelDialog
    // selectedRunning pairs a server with a running strategy. Only the second part, the strategy,
    // is read here, and it may be null.
    val (selectedRunning, setSelectedRunning) = strategyViewModel.selectedRunning
    val selectedRunningIds = rememberCoroutineScope()

    // The dialog shows only while the flag is set and a running entry is selected. Clearing either
    // one hides it.
    if (isStCancel && selectedRunning != null) {
        // With no second value, the active deal count falls back to 0.
        StCancelDialogContent(
            selectedRunning.second?.activeDeals ?: 0L,
            onClose = { setIsStCancel(false); setSelectedRunning(null) },
            onConfirm = { cancelIncludeDeal ->
                selectedRunning.second?.let {
                    // cancelStrategy receives the bot id, the close flag chosen in the dialog
                    // content, and a completion callback passed by position as the last argument.
                    strategyViewModel.cancelStrategy(
                        botId = it.botID,
                        close = cancelIncludeDeal,
                        {
                            // Flag and selection are cleared only inside the callback handed to
                            // cancelStrategy, so the dialog stays open until that callback runs.
                            setIsStCancel(false)
                            setSelectedRunning(null)
                        }
                    )
                }
            }
        )
    }
}
