/*
 * Shows a bottom sheet that lists the API key permissions or conditions a user's key is missing,
 * with the layout chosen by the exchange id held in an InsufficientAPIState. The dialog draws only
 * while the state's mVisible flag is set, and both the sheet's close action and the footer call
 * state.close(). Each branch puts its rows inside a shared column that starts with a tip line,
 * then shows an example image through the Slot lambda. Permission keys from mInsufficientList
 * become fixed English titles, and one key also gets a localized tip.
 */
package com.meldevia.android.ui.common.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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

/**
 * Draws nothing unless state.mVisible is true. The default state is created inside the function
 * and never returned, so a caller that needs to show or hide the dialog must pass in its own
 * state.
 */
@Composable
fun InsufficientAPIRestrictionsDialog(
    state: InsufficientAPIState = rememberInsufficientAPIState(),
) {
    if (state.mVisible) {
        val context = LocalContext.current
        // The screen height in raw pixels, not dp, is used below as the sheet's maximum height.
        val height = context.resources.displayMetrics.heightPixels
        // The sheet opens fully expanded, can grow to the full screen height in pixels, and can't
        // be dragged, so it closes only through onClose or the footer.
        val behavior = BottomSheetBehaviorProperties(
            state = BottomSheetBehaviorProperties.State.Expanded,
            maxHeight = BottomSheetBehaviorProperties.Size(height),
            isDraggable = false,
        )

        BottomDialog(
            title = stringResource(id = R.string.insufficient_api_restrictions),
            onClose = { state.close() },
            behaviorProperties = behavior,
            // The example image scrolls in its own lazy column, which needs a bounded height.
            scroll = false,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                // Pick the restriction layout by exchange id
                when (state.mExchangeId) {
                    // Ids 1 to 6 show one row per missing permission. An id that matches no
                    // branch, such as 7 or 8, leaves only the footer in the sheet.
                    1L, 2L, 3L, 4L, 5L, 6L ->
                        InsufficientBinance(state.mInsufficientList) {
                            CorrectAPIExampleImg(state.mExchangeId)
                        }
                    // These ids ignore mInsufficientList and always show the same two fixed
                    // checks.
                    9L, 11L ->
                        InsufficientKrakenFuture {
                            CorrectAPIExampleImg(state.mExchangeId)
                        }

                    10L ->
                        InsufficientKrakenSpot(state.mInsufficientList) {
                            CorrectAPIExampleImg(state.mExchangeId)
                        }
                    else -> {}
                }

                // The footer is aligned to the bottom of the Box, on top of the content. The
                // content column's 62dp bottom padding leaves room under its last row.
                ConfirmFooter(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                ) { state.close() }
            }
        }
    }
}

/**
 * remember has no keys, so the onClose lambda is captured on the first composition only. Lambdas
 * passed on later recompositions are ignored.
 */
@Composable
fun rememberInsufficientAPIState(onClose: () -> Unit = {}): InsufficientAPIState =
    remember { InsufficientAPIState(onClose) }

/**
 * Shared frame for every branch: padded content, a secondary-colored tip line, then the caller's
 * rows.
 */
@Composable
private fun InsufficientAPIRestrictionsLayout(Slot: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 62.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.insufficient_api_restrictions_tip),
            modifier = Modifier.padding(bottom = 10.dp),
            style = CustomTheme.typography.s12_medium_l18.copy(
                color = CustomTheme.customColors.second,
            ),
        )
        Slot()
    }
}

@Composable
private fun InsufficientBinance(
    insufficientList: List<String>,
    Slot: @Composable () -> Unit,
) {
    InsufficientAPIRestrictionsLayout {
        // Each key becomes one Widget.True row in list order. Duplicate keys give duplicate rows,
        // and an empty list shows only the spacer and the image.
        insufficientList.forEach {
            Widget.True(
                title = it.mapPermission2Title(),
                tip = mapPermission2Tip(it),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Slot()
    }
}

@Composable
private fun InsufficientKrakenFuture(Slot: @Composable () -> Unit) {
    InsufficientAPIRestrictionsLayout {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            listOf(
                stringResource(id = R.string.make_sure_your_api_key_is_correct),
                stringResource(id = R.string.make_sure_you_have_full_access_to_your_api_key),
            ).forEach {
                Widget.Dot(it)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Slot()
    }
}

@Composable
private fun InsufficientKrakenSpot(
    insufficientList: List<String>,
    Slot: @Composable () -> Unit,
) {
    InsufficientAPIRestrictionsLayout {
        // "queryUnrestrictedByDate" is a condition, not a permission row, so it is dropped here
        // and only decides the dot messages below. For example, ["queryFunds",
        // "queryUnrestrictedByDate"] gives the Funds row plus the single date-range dot, while
        // ["queryFunds"] gives the Funds row plus the IP and verification dots.
        insufficientList
            .filter {
                it != "queryUnrestrictedByDate"
            }
            .forEach {
                Widget.True(
                    title = it.mapPermission2Title(),
                    tip = mapPermission2Tip(it),
                )
            }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (insufficientList.contains("queryUnrestrictedByDate")) {
                listOf(stringResource(id = R.string.insufficient_kraken_out_date_range))
            } else {
                listOf(
                    stringResource(id = R.string.insufficient_kraken_ip),
                    stringResource(id = R.string.insufficient_kraken_not_verified),
                )
            }.forEach {
                Widget.Dot(it)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Slot()
    }
}

/**
 * Titles are hard-coded English, not string resources. Any key not listed maps to an empty string,
 * which still renders a row with a blank title.
 */
private fun String.mapPermission2Title(): String {
    return when (this) {
        "createOrder" -> "Create & modify orders"
        "enableFutures" -> "Enable Futures"
        "cancelOrder" -> "Cancel & close orders"
        "queryOpenOrder" -> "Query open orders & trades"
        "queryClosedOrder" -> "Query closed orders & trades"
        "enableSpot" -> "Enable Spot & Margin Trading."
        "queryFunds" -> "Funds permissions: Query"
        "queryLedger" -> "Query ledger entries"
        "websocketInterface" -> "Websocket interface"
        else -> ""
    }
}

/**
 * Marked Composable because stringResource must run during composition. Only "enableFutures" has a
 * tip; every other key returns null.
 */
@Composable
private fun mapPermission2Tip(key: String): String? {
    return when (key) {
        "enableFutures" -> stringResource(id = R.string.enable_futures_tip)
        else -> null
    }
}
