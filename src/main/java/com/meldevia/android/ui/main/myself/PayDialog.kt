/*
 * Builds three Compose pieces: a deposit dialog, a currency-picking dialog and a top bar with a
 * back icon and a centered title. The deposit dialog shows a currency's deposit address with a
 * copy icon, a QR code of that same address and an optional required amount with its own copy
 * icon. The currency dialog keeps the chosen Currency in remembered state and hands it to a
 * suspend callback when its footer is clicked. Both dialogs render only while their boolean flag
 * is true. Copy actions write to the clipboard first, then show a snackbar from a coroutine
 * started through launchX on the composition's scope.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.ui.base.LocalSnackbarHostState
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.common.SelectCurrency
import com.meldevia.android.ui.common.rememberQrBitmapPainter
import com.meldevia.android.ui.main.strategy.ConfirmFooter
import com.meldevia.android.ui.main.strategy.DialogConfirmButton
import com.meldevia.android.ui.main.strategy.MyDivider
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.Shapes
import com.meldevia.android.util.launchX
import com.meldevia.android.util.format.profitCurrencyCommasDown

/**
 * Renders nothing unless show is true, but the locals above the if are still read on every
 * composition. The address text, the copied address and the QR code all use depositAddress
 * unchanged. The amount block appears only for a non-null requireCurrencyAmount. The dialog header
 * close and the confirm button both lead to onClose.
 */
@Composable
fun PayResult(
    show: Boolean,
    title: String,
    currency: String,
    depositAddress: String,
    requireCurrencyAmount: Double?,
    onClose: () -> Unit,
) {
    // These four values are taken before the show check, so they are read in the same order on
    // every composition. The click lambdas below capture them.
    val scope = rememberCoroutineScope()
    val clipboardManager = LocalClipboardManager.current
    val snackbarHostState = LocalSnackbarHostState.current
    // stringResource is a composable call, so the message is resolved here. The clickable lambdas
    // are not composable and could not call it themselves.
    val copySuccess = stringResource(id = R.string.copy_success)
    if (show) {
        // The header close runs onClose inside a coroutine started through launchX on this scope.
        // The confirm button at the bottom calls onClose directly instead.
        BottomDialog(
            title = title,
            onClose = { scope.launchX { onClose() } },
        ) {
            // Only the address, QR and amount blocks share this padded column. The commission
            // note, warning row and button after it are siblings of the column and set their own
            // padding.
            Column(
                Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 7.dp,
                    bottom = 16.dp,
                )
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The label joins the currency string, a space and the localized address word.
                    Text(
                        text = "$currency ${stringResource(id = R.string.address)}",
                        style = CustomTheme.typography.s12_medium_l20.copy(
                            color = CustomTheme.customColors.second,
                        ),
                    )

                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 2.dp),
                        shape = CustomTheme.shapes.round_dp_6,
                        color = CustomTheme.customColors.backgroundHighlight,
                        border = BorderStroke(
                            1.dp,
                            CustomTheme.customColors.second
                        ),
                    ) {
                        Row(
                            Modifier.padding(
                                horizontal = 8.dp,
                                vertical = 9.dp
                            ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f, true) gives the address all width left after the 5dp
                            // spacer and the 20dp icon. A long address therefore wraps inside the
                            // box instead of pushing the copy icon out of the row.
                            Text(
                                modifier = Modifier.weight(1f, true),
                                text = depositAddress,
                                style = CustomTheme.typography.s12_regular_l18.copy(
                                    color = CustomTheme.customColors.second,
                                    fontWeight = FontWeight.W600,
                                )
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                            Image(
                                painter = painterResource(id = R.drawable.ic_yellow_copy),
                                contentDescription = "copy",
                                modifier = Modifier
                                    .size(20.dp)
                                    .clickable {
                                        // The raw depositAddress is copied, which is the same
                                        // string encoded in the QR code below.
                                        clipboardManager.setText(
                                            AnnotatedString(
                                                depositAddress
                                            )
                                        )
                                        scope.launchX {
                                            // When LocalSnackbarHostState provides null, the ?.
                                            // call skips the message. The clipboard has already
                                            // been set either way.
                                            snackbarHostState?.showSnackbar(copySuccess)
                                        }
                                    },
                                contentScale = ContentScale.FillBounds,
                            )
                        }
                    }
                    Text(
                        text = stringResource(R.string.address_available_time),
                        style = CustomTheme.typography.s10_regular_l15.copy(
                            color = CustomTheme.customColors.second,
                        )
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The QR painter is built from depositAddress with 0.5dp padding. FillBounds
                    // stretches it to a fixed 155dp square whatever its bitmap size.
                    Image(
                        painter = rememberQrBitmapPainter(
                            contentStr = depositAddress,
                            padding = 0.5.dp,
                        ),
                        contentDescription = "qr code",
                        modifier = Modifier
                            .size(155.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                }
                // A null amount hides the whole amount label and box. The commission note, warning
                // and button below still show, because they sit outside this column.
                if (requireCurrencyAmount != null) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(id = R.string.amount),
                            style = CustomTheme.typography.s12_medium_l20.copy(
                                color = CustomTheme.customColors.second,
                            ),
                        )
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 2.dp),
                            shape = CustomTheme.shapes.round_dp_6,
                            color = CustomTheme.customColors.backgroundHighlight,
                            border = BorderStroke(
                                1.dp,
                                CustomTheme.customColors.second
                            ),
                        ) {
                            Row(
                                Modifier.padding(
                                    horizontal = 8.dp,
                                    vertical = 9.dp
                                ),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // profitCurrencyCommasDown() is for display only. The copy action
                                // below does not reuse this text.
                                Text(
                                    modifier = Modifier.weight(1f, true),
                                    text = requireCurrencyAmount.profitCurrencyCommasDown(),
                                    style = CustomTheme.typography.s12_regular_l18.copy(
                                        color = CustomTheme.customColors.second,
                                        fontWeight = FontWeight.W600,
                                    )
                                )
                                Spacer(modifier = Modifier.width(5.dp))
                                // The click handler goes through Double.toBigDecimal, which parses
                                // the Double's string form, so stripTrailingZeros works on that
                                // text. For example, 100.0 becomes BigDecimal 100.0, strips to
                                // 1E+2, and toPlainString yields "100", so neither an exponent nor
                                // a trailing zero reaches the clipboard.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_yellow_copy),
                                    contentDescription = "copy",
                                    modifier = Modifier
                                        .size(20.dp)
                                        .clickable {
                                            // This copies the amount in plain decimal notation, not the
                                            // profitCurrencyCommasDown() text shown beside it. For example,
                                            // 0.00001 is copied as "0.00001".
                                            clipboardManager.setText(
                                                AnnotatedString(
                                                    requireCurrencyAmount.toBigDecimal().stripTrailingZeros().toPlainString()
                                                )
                                            )
                                            // The snackbar uses the same copySuccess message and
                                            // nullable host as the address copy.
                                            scope.launchX {
                                                snackbarHostState?.showSnackbar(copySuccess)
                                            }
                                        },
                                    contentScale = ContentScale.FillBounds,
                                )
                            }
                        }
                    }
                }
            }

            // This note and the warning row after it render whether or not an amount was given.
            Text(
                text = stringResource(id = R.string.add_withdraw_commission),
                style = CustomTheme.typography.s12_regular_l18.copy(
                    color = CustomTheme.customColors.second,
                ),
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 10.dp,
                )
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 0.dp,
                        bottom = 5.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified leaves the warning drawable in its own colors rather than
                // tinting it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_warning),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
                Text(
                    modifier = Modifier.padding(start = 6.dp),
                    text = stringResource(id = R.string.no_refund),
                    style = CustomTheme.typography.s12_regular_l20.copy(
                        color = CustomTheme.customColors.primary,
                    ),
                )
            }
            // The divider spans the full dialog width, outside the 16dp side padding the rows
            // above use.
            MyDivider(Modifier.fillMaxWidth())
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) stretches the only button across the row, less its 16dp padding. Its
                // click runs onClose synchronously, unlike the header close, which goes through
                // launchX.
                DialogConfirmButton(
                    modifier = Modifier
                        .height(30.dp)
                        .weight(1f),
                    buttonText = stringResource(id = R.string.confirm),
                    onClick = { onClose() },
                )
            }
        }
    }
}

/**
 * Lets the user pick one Currency from currencyList, whose lists are grouped under string keys,
 * and passes that Currency to the suspend onConfirm. The dialog appears only when balanceDialog is
 * true and currencyList is non-null, so nothing renders while the list is still null even if the
 * flag is set. Nothing here calls onClose after onConfirm. Hiding the dialog depends on the caller
 * changing the flag or on the header close.
 */
@Composable
fun PayMoney(
    balanceDialog: Boolean,
    title: String,
    desc: String? = null,
    buttonText: String,
    currencyList: Map<String, List<Currency>>?,
    onClose: () -> Unit,
    onConfirm: suspend (Currency) -> Unit
) {
    // The state is keyed on balanceDialog, so a fresh null selection is created each time the flag
    // flips. Reopening the dialog therefore starts with nothing picked rather than the previous
    // choice.
    val selectedCurrency = remember(key1 = balanceDialog) {
        mutableStateOf<Currency?>(null)
    }
    if (balanceDialog && currencyList != null) {
        // Unlike PayResult, the header close here calls onClose directly, not from a coroutine.
        BottomDialog(title = title, onClose = { onClose() }) {
            // apply makes desc the receiver, so this@apply inside refers to the description text.
            // A null desc skips the whole shaded box.
            desc?.apply {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 12.dp,
                            bottom = 9.dp,
                        ),
                    shape = CustomTheme.shapes.round_dp_6,
                    color = CustomTheme.customColors.inputBackground,
                ) {
                    // fillMaxSize inside a Surface with no fixed height only fills the width the
                    // Surface gets. The Surface's height follows the text plus the 7dp vertical
                    // padding.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 8.dp, vertical = 7.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = this@apply,
                            style = CustomTheme.typography.s12_regular_l20.copy(
                                color = CustomTheme.customColors.second,
                            ),
                        )
                    }
                }
            }

            // The selection is held here, not in SelectCurrency, which only reports the picked
            // item through onChange.
            SelectCurrency(
                dataSource = currencyList,
                currency = selectedCurrency.value,
                onChange = { selectedCurrency.value = it },
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 13.dp
                )
            )
            // The footer stays clickable with no currency picked. The let below turns such clicks
            // into no-ops.
            ConfirmFooter(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                buttonText = buttonText,
                onClick = {
                    selectedCurrency.value?.let {
                        // onConfirm is a suspend function, so ConfirmFooter's onClick must be a
                        // suspend lambda for this call to compile. The selected Currency is passed
                        // as it was chosen, with no copy or validation.
                        onConfirm(it)
                    }
                }
            )
        }
    }
}

/**
 * Draws a bar of 44dp content height with a back icon on the left and the title in the middle.
 * onBack defaults to a no-op, so a caller that passes nothing gets an icon that does nothing when
 * tapped.
 */
@Composable
fun TopBackHeader(title: String, onBack: () -> Unit = {}) {
    // The order of modifiers matters. background comes before statusBarsPadding, so the highlight
    // color also fills the status bar inset. height(44.dp) comes after that padding, so the total
    // height is the inset plus 44dp.
    Row(
        modifier = Modifier
            .background(CustomTheme.customColors.backgroundHighlight)
            .statusBarsPadding()
            .padding(
                start = 16.dp,
                end = 16.dp
            )
            .fillMaxWidth()
            .height(44.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The left and right columns both take weight 1f and the title column wraps its content.
        // The leftover width is therefore split evenly, which keeps the title centered no matter
        // how wide the icon is.
        Column(
            modifier = Modifier
                .weight(1.0f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // clip comes before clickable, so the press ripple is confined to Shapes.medium rather
            // than the icon's square bounds.
            Icon(
                painter = painterResource(id = R.drawable.ic_left_arror),
                contentDescription = null,
                modifier = Modifier
                    .clip(Shapes.medium)
                    .clickable { onBack() },
                tint = CustomTheme.customColors.primary,
            )
        }
        Column(
            modifier = Modifier.wrapContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A title too long for its wrapped column squeezes the two weighted columns, since the
            // weighted children are measured only after the unweighted title.
            Text(
                text = title,
                style = CustomTheme.typography.s16_bold_l16.copy(
                    color = CustomTheme.customColors.primary,
                ),
            )
        }
        // This column is empty. Its weight matches the left column's, so it balances the back icon
        // and holds the title at the center of the bar.
        Column(
            modifier = Modifier.weight(1.0f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {

        }
    }
}
