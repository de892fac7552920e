/*
 * Builds the bottom-sheet flow that links an exchange account in two steps. Step one picks the
 * exchange and shows its IP whitelist with copy buttons. Step two collects the API key, secret and
 * account name, and shows help and sign-up links. ExchangeAddDialog owns every piece of state and
 * passes it to the step composables as MutableState, so the steps edit the same values and entries
 * survive moving between steps. The confirm button validates all three fields, submits them
 * through the view model, then closes the dialog and calls refresh; Whitelist, CopyBtn and
 * ApiKeyInput are also exposed for reuse.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.exchanges.ExchangeItem
import com.meldevia.android.data.network.model.exchanges.ExchangeNewReq
import com.meldevia.android.ui.base.LocalSnackbarHostState
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.common.SelectExchange
import com.meldevia.android.ui.common.Stepper
import com.meldevia.android.ui.main.strategy.CancelAndConfirmFooter
import com.meldevia.android.ui.register.MyOutlinedTextField
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.inputVibrator
import com.meldevia.android.util.intent.rememberWebPage
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Shows the dialog while show is true; initStep chooses the opening step and initExchangeId the
 * preselected exchange, with null meaning the first listed exchange.
 */
@Composable
fun ExchangeAddDialog(
    show: Boolean, initStep: Int = 1, initExchangeId: Long? = null,
    onClose: () -> Unit, refresh: () -> Unit
) {
    val viewModel: ExchangeViewModel = hiltViewModel()
    // The view model is obtained even while the dialog is hidden, but the loads and all dialog
    // state below start only once show is true.
    if (!show) return
    LaunchedEffectX(Unit) {
        // Loads the exchange list and the IP whitelists at the same time and waits for both, so
        // neither request waits on the other.
        awaitAll(
            async { loadExchangeList(viewModel) },
            async { loadExchangeIps(viewModel) },
        )
    }
    BottomDialog(title = stringResource(R.string.exchange_new), onClose = { onClose() }) {
        // Step is 1 or 2 and drives the stepper, the subtitle, the body and both footer button
        // labels.
        var step by remember { mutableStateOf(initStep) }
        Stepper(
            modifier = Modifier.padding(top = 28.dp),
            numberOfSteps = 2,
            currentStep = step,
            unSelectedColor = CustomTheme.customColors.slideBackground,
            selectedColor = CustomTheme.customColors.highlight
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 3.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(
                    if (step == 1) R.string.create_new_api_key
                    else R.string.fill_in_the_fields_below
                ),
                style = CustomTheme.typography.s12_bold_l20.copy(color = CustomTheme.customColors.primary)
            )
        }
        val exchangeList = viewModel.exchangeList.value.value
        // Whitelist text for the selected exchange, looked up by its id; it is null until the IPs
        // have loaded or when that id has no entry.
        val white = viewModel.exchangeIps.value.value?.white
        val apiKey = remember { mutableStateOf("") }
        val apiKeyError = remember { mutableStateOf(false) }
        val apiSecret = remember { mutableStateOf("") }
        val apiSecretError = remember { mutableStateOf(false) }
        val accountName = remember { mutableStateOf("") }
        val accountNameError = remember { mutableStateOf(false) }
        // Keyed on exchangeList, so the selection resets whenever the list changes. With
        // initExchangeId null the first item is chosen; with an id that is not in the list the
        // value is null, step one shows no selector and confirm falls back to the first item.
        val currExchange: MutableState<ExchangeItem?> = remember(exchangeList) {
            mutableStateOf(
                if (initExchangeId == null) exchangeList?.getOrNull(0)
                else exchangeList?.find { it.id == initExchangeId }
            )
        }
        // Any step other than 1 or 2 renders no body, but the footer still shows.
        when (step) {
            1 -> ExchangeNewStep1(white?.get(currExchange.value?.id), exchangeList, currExchange)

            2 -> ExchangeNewStep2(
                exchangeList = exchangeList,
                apiKey = apiKey,
                apiKeyError = apiKeyError,
                apiSecret = apiSecret,
                apiSecretError = apiSecretError,
                accountName = accountName,
                accountNameError = accountNameError,
                currExchange = currExchange
            )
        }
        // On step two the left button returns to step one instead of closing. The typed fields
        // live outside the when block, so they are kept.
        CancelAndConfirmFooter(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            leftText = stringResource(if (step == 1) R.string.cancel else R.string.back),
            rightText = stringResource(if (step == 1) R.string.next else R.string.confirm),
            onClose = { if (step == 1) onClose() else step = 1 },
            onConfirm = {
                if (step == 1) {
                    step = 2
                } else {
                    // All three flags are set before the check, so every blank field shows its
                    // error at once rather than only the first. A value of only spaces counts as
                    // blank.
                    apiKeyError.value = apiKey.value.isBlank()
                    apiSecretError.value = apiSecret.value.isBlank()
                    accountNameError.value = accountName.value.isBlank()
                    // Covers the case where the preselected id matched nothing; with an empty or
                    // missing list the exchange stays null and nothing is submitted.
                    val exchange = currExchange.value ?: exchangeList?.firstOrNull()
                    // The three callbacks handle separate outcomes. The first opens the choose
                    // dialog only when its Boolean flag is true. The second and third open the
                    // insufficient-API and warning states with the exchange id and permissions
                    // they are given.
                    if (exchange != null && !apiKeyError.value && !apiSecretError.value && !accountNameError.value) {
                        // The dialog closes and refresh runs once the reply has been handled.
                        viewModel.exchangeNew(ExchangeNewReq(exchange.id, accountName.value, apiKey.value, apiSecret.value),
                            { if (it.first) viewModel.showExchangeChooseDialog(it.second) },
                            { viewModel.insufficientAPIState.open(it.first.exchangeId, it.first.permissions) },
                            { viewModel.apiWarningState.open(it.exchangeId, it.permissions) })
                        // Runs only after validation passed and the request was issued, so a
                        // failed validation leaves the dialog open with its error hints shown.
                        onClose()
                        refresh()
                    }
                }
            },
        )
    }
}

/**
 * Text is the whitelist string for the selected exchange; choices made in the selector write
 * straight into the shared currExchange.
 */
@Composable
private fun ExchangeNewStep1(
    text: String?,
    exchangeList: List<ExchangeItem>?,
    currExchange: MutableState<ExchangeItem?>
) {
    Column(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 20.dp,
            end = 16.dp,
            bottom = 11.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no selected exchange the selector is omitted, and the whitelist below is given a
        // null id.
        currExchange.value?.let { SelectExchange(
            value = it,
            onChange = { currExchange.value = it },
            items = exchangeList
        ) }
        Spacer(Modifier.height(12.dp))
        Text(
            stringResource(R.string.create_new_api_key_tip1),
            style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.second),
        )
        Text(
            stringResource(R.string.enable_spot_margin_trading),
            style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.second),
        )
        Text(
            stringResource(R.string.restrict_to_trusted_ips_only),
            style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.second),
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) { Whitelist(whitelistStr = text, exchangeId = currExchange.value?.id) }
}

/**
 * Draws the IP whitelist in a bordered box. The exchange id decides both how whitelistStr is split
 * and where the copy buttons go. A null string shows no IPs and leaves a copy button that does
 * nothing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Whitelist(
    whitelistStr: String?,
    exchangeId: Long?,
    borderColor: Color = CustomTheme.customColors.second,
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    // Exchange 10 lists its IPs comma-separated, the others space-separated
    val ipList = when {
        exchangeId == 10L -> whitelistStr?.split(",")
        exchangeId == 9L || exchangeId == 11L -> whitelistStr?.split(" ")
        else -> whitelistStr?.split(" ")
    }
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 2.dp),
        shape = CustomTheme.shapes.round_dp_6,
        color = CustomTheme.customColors.backgroundHighlight,
        border = BorderStroke(1.dp, borderColor)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 8.dp,
                    top = 0.dp,
                    end = 10.dp,
                    bottom = 0.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            FlowRow(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 7.dp,
                        end = 0.dp,
                        bottom = 7.dp
                    )
                    .weight(1f),
            ) {
                ipList?.forEach { item ->
                    Text(
                        text = item,
                        style = CustomTheme.typography.s12_medium_l20,
                    )
                    if (exchangeId == 9L || exchangeId == 11L) {
                        CopyBtn(item, scope)
                    }
                }
            }
            if (!(exchangeId == 9L || exchangeId == 11L)) {
                CopyBtn(whitelistStr, scope)
            }
        }
    }

}

/**
 * Copies text to the clipboard and reports it in a snackbar. When text is null a tap does nothing.
 */
@Composable
internal fun CopyBtn(text: String?, scope: CoroutineScope = rememberCoroutineScope()) {
    val clipboardManager = LocalClipboardManager.current
    val snackbarHostState = LocalSnackbarHostState.current
    // Resolved here during composition, because stringResource cannot be called from inside the
    // click handler.
    val copySuccess = stringResource(R.string.copy_success)
    Icon(
        painter = painterResource(id = R.drawable.ic_copy),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .clip(CustomTheme.shapes.round_dp_6)
            .clickable {
                text?.let {
                    clipboardManager.setText(AnnotatedString(it))
                    // The snackbar call is skipped when no snackbar host is provided; Whitelist
                    // passes one shared scope to all of its buttons.
                    scope.launchX { snackbarHostState?.showSnackbar(copySuccess) }
                }
            },
        tint = CustomTheme.customColors.light
    )
}

/**
 * Edits the shared field states in place, so their values and error flags stay with
 * ExchangeAddDialog.
 */
@Composable
private fun ExchangeNewStep2(
    exchangeList: List<ExchangeItem>?,
    apiKey: MutableState<String>,
    apiKeyError: MutableState<Boolean>,
    apiSecret: MutableState<String>,
    apiSecretError: MutableState<Boolean>,
    accountName: MutableState<String>,
    accountNameError: MutableState<Boolean>,
    currExchange: MutableState<ExchangeItem?>
) {
    // Both pages depend on the selected id: ids 9, 10 and 11 share one page and every other id
    // uses the second. The same grouping as getExchangeName keeps link targets and labels in step.
    val startHowToConnect = rememberWebPage(
        if (currExchange.value?.id == 9L
            || currExchange.value?.id == 10L
            || currExchange.value?.id == 11L
        )
            "https://help.example/hc/en-us/articles/kraken-create-api-keys"
        else "https://help.example/hc/en-us/articles/binance-create-api-key"
    )
    val startHowToCreateAccount = rememberWebPage(
        if (currExchange.value?.id == 9L
            || currExchange.value?.id == 10L
            || currExchange.value?.id == 11L
        ) "https://kraken.pxf.io/YOUR_REFERRAL_CODE"
        else "https://accounts.binance.com/en/register?ref=YOUR_REFERRAL_ID"
    )
    val context = LocalContext.current
    Column(modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp)) {
        Text(
            text = stringResource(R.string.exchange),
            style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
            modifier = Modifier.padding(bottom = 2.dp),
        )
        // Read-only here, because the exchange can only be changed on step one.
        currExchange.value?.let { SelectExchange(value = it, items = exchangeList, readonly = true) }

        Text(
            text = stringResource(R.string.api_key),
            style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
            modifier = Modifier.padding(
                start = 0.dp,
                top = 8.dp,
                end = 0.dp,
                bottom = 2.dp
            ),
            overflow = TextOverflow.Ellipsis,
        )
        ApiKeyInput(value = apiKey.value, valueError = apiKeyError.value, msg = stringResource(R.string.fill_fileds)) {
            // Receives the old and the new value, so it must run before the state is overwritten.
            context.inputVibrator(apiKey.value, it)
            // Recomputing the error on every edit clears the hint as soon as non-blank text is
            // typed.
            apiKey.value = it; apiKeyError.value = it.isBlank()
        }
        Text(
            text = stringResource(R.string.api_secret),
            style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
            modifier = Modifier.padding(
                start = 0.dp,
                top = 8.dp,
                end = 0.dp,
                bottom = 2.dp
            ),
            overflow = TextOverflow.Ellipsis
        )
        ApiKeyInput(
            value = apiSecret.value,
            valueError = apiSecretError.value,
            msg = stringResource(R.string.fill_fileds)
        ) {
            context.inputVibrator(apiSecret.value, it)
            apiSecret.value = it; apiSecretError.value = it.isBlank()
        }
        Text(
            text = stringResource(R.string.account_name),
            style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
            modifier = Modifier.padding(
                start = 0.dp,
                top = 8.dp,
                end = 0.dp,
                bottom = 2.dp
            ),
            overflow = TextOverflow.Ellipsis
        )
        // Only this last field passes Done, so only it runs the action that hides the keyboard and
        // clears focus.
        ApiKeyInput(
            value = accountName.value,
            valueError = accountNameError.value,
            msg = stringResource(R.string.fill_fileds),
            imeAction = ImeAction.Done
        ) {
            context.inputVibrator(accountName.value, it)
            accountName.value = it; accountNameError.value = it.isBlank()
        }
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 8.dp)) {
            val howConnectBinance = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = CustomTheme.customColors.highlight,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(
                        stringResource(
                            R.string.how_connect_binance,
                            getExchangeName(currExchange.value?.id)
                        )
                    )
                }
            }
            ClickableText(
                text = howConnectBinance,
                style = CustomTheme.typography.s10_medium_l15.copy(color = CustomTheme.customColors.highlight),
                onClick = { startHowToConnect() })

            // Only the underlined part carries the "tag" annotation; pop ends it, so the lead-in
            // sentence and the space stay outside it.
            val createBinanceAccount = buildAnnotatedString {
                append(
                    stringResource(
                        R.string.not_have_binance_account, getExchangeName(currExchange.value?.id)
                    )
                )
                append(" ")
                pushStringAnnotation("tag", "tag")
                withStyle(
                    SpanStyle(
                        color = CustomTheme.customColors.highlight,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(
                        stringResource(
                            R.string.create_a_binance_account, getExchangeName(currExchange.value?.id)
                        )
                    )
                }
                pop()
            }
            // The onClick offset is matched against the "tag" range, so only taps on the
            // underlined words open the page; other taps find no annotation and are ignored.
            ClickableText(
                text = createBinanceAccount,
                style = CustomTheme.typography.s10_medium_l15.copy(color = CustomTheme.customColors.second),
                onClick = {
                    createBinanceAccount.getStringAnnotations("tag", it, it)
                        .firstOrNull()?.let { startHowToCreateAccount() }
                })
        }
    }
}

/**
 * Ids 9, 10 and 11 map to the first name and every other id, including null, to the second; the
 * result fills the link strings above.
 */
private fun getExchangeName(exchangeId: Long?) =
    if (exchangeId == 9L || exchangeId == 10L || exchangeId == 11L) "Kraken" else "Binance"

/**
 * A text field with an optional error line underneath. A null valueError or msg means no error and
 * an empty message.
 */
@Composable
fun ApiKeyInput(value: String, valueError: Boolean? = null, msg: String? = null, imeAction: ImeAction = ImeAction.Next, onChange: (String) -> Unit) {
    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // An empty field uses the input background and a transparent border, and filled fields get a
    // visible border; both colours follow the value on every recomposition.
    val colors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = CustomTheme.customColors.primary,
        backgroundColor = if (value.isEmpty()) CustomTheme.customColors.inputBackground else CustomTheme.customColors.backgroundHighlight,
        cursorColor = CustomTheme.customColors.primary,
        errorCursorColor = CustomTheme.customColors.error,
        focusedBorderColor = CustomTheme.customColors.highlight,
        unfocusedBorderColor = if (value.isEmpty()) Color.Transparent else CustomTheme.customColors.light,
        errorBorderColor = CustomTheme.customColors.error,
        trailingIconColor = CustomTheme.customColors.light,
        placeholderColor = CustomTheme.customColors.second,
    )
    // isError is always false, so the field never switches to the error border; errors show only
    // in the row below.
    MyOutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 30.dp),
        textStyle = CustomTheme.typography.s12_bold_l16,
        isError = false,
        singleLine = false,
        shape = CustomTheme.shapes.round_dp_6,
        colors = colors,
        contentPadding = PaddingValues(16.dp, 7.dp, 16.dp, 7.dp),
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = imeAction
        ), keyboardActions = KeyboardActions(onDone = {
            softwareKeyboardController?.hide()
            focusManager.clearFocus(true)
        })
    )
    // Only an explicit true shows the warning row, so a null flag behaves like false.
    if (valueError == true) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.dp_2)), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_warn),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.dp_16))
                    .align(Alignment.Top),
                tint = CustomTheme.customColors.error
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.dp_5)))
            Text(
                text = msg ?: "",
                color = CustomTheme.customColors.error,
                style = CustomTheme.typography.s12_medium_l20,
                overflow = TextOverflow.Visible
            )
        }
    }
}
