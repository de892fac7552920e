/*
 * Shows a full-height bottom-sheet warning about API permissions while the shared APIWarningState
 * is visible. It lists one row per warning entry, then an example image for the state's exchange
 * id, with a confirm footer pinned at the bottom. Closing the sheet and tapping the footer both
 * call state.close(). rememberAPIWarningState keeps one state object across recompositions.
 */
package com.meldevia.android.ui.common.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.main.strategy.ConfirmFooter
import com.meldevia.android.ui.theme.CustomTheme
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties

@Composable
fun APIPermissionWarningDialog(
    state: APIWarningState = rememberAPIWarningState()
) {
    // When mVisible is false, nothing is composed, so the dialog disappears as soon as the state
    // reports it hidden.
    if (state.mVisible) {
        val context = LocalContext.current
        // The height is in raw pixels from the display metrics and is passed as the sheet's
        // maximum height, letting the expanded sheet reach the full screen height.
        val screenHeight = context.resources.displayMetrics.heightPixels
        val properties = BottomSheetBehaviorProperties(
            //  暂时默认不隐藏，不可拖动
            state = BottomSheetBehaviorProperties.State.Expanded,
            maxHeight = BottomSheetBehaviorProperties.Size(screenHeight),
            isDraggable = false
        )

        BottomDialog(
            stringResource(R.string.api_permission_warn),
            onClose = {
                state.close()
            },
            behaviorProperties = properties,
            // The example image scrolls in its own lazy column, which needs a bounded height.
            scroll = false,
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 62.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.api_permission_warn_tip),
                        modifier = Modifier.padding(bottom = 10.dp),
                        style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.second),
                    )
                    WarningList(state.mWarningList)
                    Spacer(modifier = Modifier.height(8.dp))
                    CorrectAPIExampleImg(state.mExchangeId)
                }
                // The footer comes after the Column in the Box, so it draws on top and stays
                // aligned to the bottom.
                ConfirmFooter(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    onClick = { state.close() },
                )
            }
        }
    }
}

@Composable
fun rememberAPIWarningState(
    onClose: () -> Unit = {}
): APIWarningState {
    // There is no remember key, so the onClose from the first composition is kept and later
    // lambdas are ignored.
    return remember {
        APIWarningState(onClose)
    }
}

@Composable
private fun WarningList(list: List<String>) {
    // Rows appear in list order, duplicates appear twice, and an empty list adds no rows.
    list.forEach {
        Widget.False(
            title = mapPermission2Title(it)
        )
    }
}

/**
 * For example, ENABLE_WITHDRAWALS gives "Enable Withdrawals", while an unrecognized value gives an
 * empty title and its row is still shown.
 */
private fun mapPermission2Title(permission: String): String {
    return when (permission) {
        WarningType.ENABLE_WITHDRAWALS -> {
            "Enable Withdrawals"
        }

        WarningType.ENABLE_TRANSFER -> {
            "Enable Margin Loan, Repay & Transfer"
        }

        else -> ""
    }
}
