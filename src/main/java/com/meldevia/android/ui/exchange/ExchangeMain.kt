/*
 * Drives the exchange page from ExchangeViewModel. An entry effect runs loadExchangeMain, each
 * account in accountList gets a row with its own remembered dialog flag, and the page keeps one
 * flag for the add dialog. The add dialog gets a refresh that runs loadMyExchanges inside the view
 * model's launch, and ExchangeStatusDialogs is composed after it on every pass. textRequire
 * updates a field's state and reports whether the input is blank.
 */
package com.meldevia.android.ui.exchange

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.common.ExchangeIcon
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.inputVibrator

/**
 * The exchange accounts page: the connected accounts (a tap opens the account's operations), a
 * button to connect another one, and the dialogs the connect and edit replies open. An id other
 * than -1 opens the connect dialog on that exchange.
 */
@Composable
fun ExchangeMain(defaultConnectExchangeId: Long) {
    val viewModel: ExchangeViewModel = hiltViewModel()
    // remember has no key, so only the first id decides: 9 starts with the dialog open, -1 starts
    // it closed, and a later id does not reopen it.
    val addDialog = remember { mutableStateOf(defaultConnectExchangeId != -1L) }
    LaunchedEffectX(Unit) { loadExchangeMain(viewModel) }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // A null list draws no rows; the add button still shows.
        viewModel.accountList.value.value?.forEach { account ->
            val controlDialog = remember(account.accountID) { mutableStateOf(false) }
            Column(Modifier.fillMaxWidth().clickable(onClick = openControlDialog(controlDialog)).padding(vertical = 12.dp)) {
                // A missing exchange name becomes an empty string, and a missing account name
                // shows "--".
                Exchange(account.exchangeID, account.exchangeName ?: "")
                Text(
                    account.accountName ?: "--",
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                )
            }
            // Each row composes its ExchangeControl with the value of its flag; onClose clears
            // only this row's flag.
            ExchangeControl(account, controlDialog.value) { controlDialog.value = false }
        }
        Button(onClick = { addDialog.value = true }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(stringResource(R.string.exchange_new))
        }
    }
    ExchangeAddDialog(
        addDialog.value,
        initExchangeId = defaultConnectExchangeId.takeIf { it != -1L },
        onClose = { addDialog.value = false },
        refresh = { viewModel.launch { loadMyExchanges(viewModel) } }
    )
    ExchangeStatusDialogs()
}

/**
 * An exchange's icon and name on one line.
 */
@Composable
fun Exchange(exchangeId: Long, exchangeName: String) {
    Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        ExchangeIcon(exchangeId)
        Text(
            exchangeName,
            modifier = Modifier.padding(start = 8.dp),
            style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary)
        )
    }
}

/**
 * Takes the typed account name and returns whether it is blank (the field's error flag).
 */
internal fun textRequire(context: Context, state: MutableState<String>, input: String): Boolean {
    // The vibrator call gets the old value and the new input, so it has to run before the state is
    // overwritten.
    context.inputVibrator(state.value, input)
    state.value = input
    // Blank means empty or whitespace only: "   " returns true and "a" returns false.
    return input.isBlank()
}

/**
 * Takes a typed API key: the input is kept through actionNone.
 */
internal fun doApiKeyAction(context: Context, apiKey: String, actionNone: () -> Unit) {
    actionNone()
}

/**
 * Takes a typed API secret: the input is kept through actionNone.
 */
internal fun doApiSecretAction(context: Context, apiSecret: String, actionNone: () -> Unit) {
    actionNone()
}
