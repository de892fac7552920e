/*
 * Renders a bottom sheet for a pending crypto deposit described by an OrderInfo. It shows status
 * and token, totals with a received percentage, the amount and deposit address each with a copy
 * button, a network hint, a live countdown and a QR code of the address. PaymentStatusDialog
 * builds the layout and hands the order, clipboard, its coroutine scope, the snackbar host and a
 * pre-resolved message to the two private section helpers, which copy text and launch the snackbar
 * in that scope. leftTime is a standalone countdown state driven by a flow inside a keyed effect,
 * read by the dialog on every recomposition.
 */
package com.meldevia.android.ui.myorder

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.OrderInfo
import com.meldevia.android.ui.base.LocalSnackbarHostState
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.common.rememberQrBitmapPainter
import com.meldevia.android.ui.common.snackbar.MySnackbarHostState
import com.meldevia.android.ui.main.strategy.DialogConfirmButton
import com.meldevia.android.ui.main.strategy.MyDivider
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.format.profitCurrencyCommasDown
import com.meldevia.android.util.toHour
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Bottom sheet for a pending payment: token, amounts, deposit address, countdown to expiry and a
 * QR code of the address.
 */
@Composable
fun PaymentStatusDialog(
    show: Boolean,
    info: OrderInfo?,
    title: String,
    onClose: suspend () -> Unit
) {
    // Tied to this composition, so pending close and snackbar jobs are cancelled when the dialog
    // leaves it.
    val scope = rememberCoroutineScope()
    // Read once per composition and passed down to both copy buttons, which write plain text
    // through setText.
    val clipboardManager = LocalClipboardManager.current
    // Nullable: both copy handlers use a safe call, so when no host is provided the text is still
    // copied and no message appears.
    val snackbarHostState = LocalSnackbarHostState.current
    // Resolved here because stringResource can only run during composition, not inside the click
    // handlers that show the snackbar.
    val copySuccess = stringResource(id = R.string.copy_success)

    // Nothing is composed while show is false. With a null info the dialog body is empty, confirm
    // button included, and only BottomDialog's own close remains.
    if (show) {
        // onClose is a suspend function, so the close lambda starts it in a coroutine from the
        // remembered scope instead of calling it inline.
        BottomDialog(
            title = title,
            onClose = { scope.launch { onClose() } },
            content = {
                if (info != null) {
                    // The zero bottom padding leaves the gap above the divider to the countdown
                    // section's own 14dp bottom padding.
                    Column(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 23.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        )
                    ) {
                        // Labels and values are in separate SpaceBetween rows: the left item of
                        // each row hugs the start edge and the right item the end edge, which is
                        // what stacks each label over its value.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(0.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = stringResource(id = R.string.status),
                                style = CustomTheme.typography.s12_medium_l20.copy(
                                    color = CustomTheme.customColors.second
                                )
                            )
                            Text(
                                text = stringResource(id = R.string.token),
                                style = CustomTheme.typography.s12_medium_l20.copy(
                                    color = CustomTheme.customColors.second
                                )
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(0.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // The status value is fixed to the waiting text plus an ellipsis; no
                            // field of info changes it.
                            Text(
                                text = stringResource(id = R.string.wait_for_funds) + "...",
                                style = CustomTheme.typography.s12_medium_l20.copy(
                                    color = CustomTheme.customColors.primary
                                )
                            )
                            Text(
                                text = info.currency ?: "--",
                                style = CustomTheme.typography.s12_medium_l20.copy(
                                    color = CustomTheme.customColors.primary
                                )
                            )
                        }
                        // Second label pair, 6dp below the first values.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = stringResource(id = R.string.total_amount),
                                style = CustomTheme.typography.s12_medium_l20.copy(
                                    color = CustomTheme.customColors.second
                                )
                            )
                            Text(
                                text = stringResource(id = R.string.received_amount_new),
                                style = CustomTheme.typography.s12_medium_l20.copy(
                                    color = CustomTheme.customColors.second
                                )
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(0.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Business type 1 shows the received amount as the total. Every other
                            // type shows the required amount, or "--" when that is null.
                            if (info.businessType == 1) {
                                // The total goes through DoubleUtils.formatCurrency here, while
                                // the other branch uses profitCurrencyCommasDown. The confirmation
                                // count is appended raw inside parentheses after the localized
                                // label, so a count of 3 ends the text with ": 3)".
                                Text(
                                    text = DoubleUtils.formatCurrency(info.receiveAmount) + " (" + stringResource(
                                        id = R.string.total_confirm_need
                                    ) + ": " + info.confirmCount + ")",
                                    style = CustomTheme.typography.s12_medium_l20.copy(
                                        color = CustomTheme.customColors.primary
                                    )
                                )
                                // For business type 1 the ratio is not computed: any positive
                                // received amount reads as 100%, and zero or less as 0%.
                                Text(
                                    text = "${info.receiveAmount}(${if (info.receiveAmount > 0) 100 else 0}%)",
                                    style = CustomTheme.typography.s12_medium_l20.copy(
                                        color = CustomTheme.customColors.primary
                                    )
                                )
                            } else {
                                // The required amount goes through profitCurrencyCommasDown only
                                // when it is non-null; otherwise "--" is shown, and the
                                // confirmation count follows either way.
                                Text(
                                    text = "${info.requireCurrencyAmount?.profitCurrencyCommasDown() ?: "--"} (${stringResource(
                                        id = R.string.total_confirm_need
                                    )}: ${info.confirmCount})",
                                    style = CustomTheme.typography.s12_medium_l20.copy(
                                        color = CustomTheme.customColors.primary
                                    )
                                )
                                // The percentage is received over required, e.g. 25 of 100 passes
                                // 0.25 to formatPercent. When the required amount is null it shows
                                // "--%" instead.
                                Text(
                                    text = "${
                                        info.receiveAmount.profitCurrencyCommasDown()
                                    }(${
                                        if (info.requireCurrencyAmount != null) {
                                            DoubleUtils.formatPercent(info.receiveAmount / info.requireCurrencyAmount!!)
                                        } else {
                                            "--%"
                                        }
                                    })",
                                    style = CustomTheme.typography.s12_medium_l20.copy(
                                        color = CustomTheme.customColors.primary
                                    )
                                )
                            }

                        }
                        // Remaining-amount section: a label and an outlined card with 6dp rounded
                        // corners and the highlight fill, 8dp below the amounts. The card's
                        // content comes from amountRemainingContent, whose ColumnScope receiver is
                        // this Column's scope.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(id = R.string.amount_remaining),
                                style = CustomTheme.typography.s12_medium_l20.copy(
                                    color = CustomTheme.customColors.second
                                )
                            )
                            Surface(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 2.dp),
                                shape = CustomTheme.shapes.round_dp_6,
                                color = CustomTheme.customColors.backgroundHighlight,
                                border = BorderStroke(
                                    width = 1.dp,
                                    color = CustomTheme.customColors.second
                                )
                            ) {
                                // Gets the shared clipboard, scope, snackbar host and pre-resolved
                                // message, the same set the address card gets, so both copy
                                // actions behave alike.
                                amountRemainingContent(
                                    info,
                                    clipboardManager,
                                    scope,
                                    snackbarHostState,
                                    copySuccess
                                )
                            }
                        }
                        // Address section, built the same way as the amount section but 10dp below
                        // it.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(id = R.string.address),
                                style = CustomTheme.typography.s12_medium_l20.copy(
                                    color = CustomTheme.customColors.second
                                )
                            )
                            Surface(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 2.dp),
                                shape = CustomTheme.shapes.round_dp_6,
                                color = CustomTheme.customColors.backgroundHighlight,
                                border = BorderStroke(
                                    width = 1.dp,
                                    color = CustomTheme.customColors.second
                                )
                            ) {
                                addressContent(
                                    info,
                                    clipboardManager,
                                    scope,
                                    snackbarHostState,
                                    copySuccess
                                )
                            }
                        }
                        // Countdown and QR section, centred horizontally; its 14dp bottom padding
                        // is the gap above the divider.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 0.dp,
                                    top = 13.dp,
                                    end = 0.dp,
                                    bottom = 14.dp
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Restarts ticking when expireTime changes. Each tick recomposes this
                            // column.
                            val time = leftTime(info.expireTime)
                            Text(
                                text = buildAnnotatedString {
                                    // The localized label and the space stay in the surrounding
                                    // grey style; only the time span below takes the highlight
                                    // colour.
                                    append(stringResource(id = R.string.time_left))
                                    append(" ")
                                    withStyle(
                                        style = SpanStyle(color = CustomTheme.customColors.highlight)
                                    ) {
                                        // The value is the milliseconds left, which toHour
                                        // formats. It can be negative before the first tick if
                                        // already expired.
                                        append(time.value.toHour())
                                    }
                                },
                                style = CustomTheme.typography.s12_medium_l16.copy(
                                    color = CustomTheme.customColors.second
                                )
                            )
                            // A null address is encoded as the placeholder "--", so a QR code is
                            // always drawn.
                            val qrBitmapPainter = rememberQrBitmapPainter(
                                contentStr = info.receiveAddress ?: "--",
                                padding = 0.5.dp
                            )
                            // ContentScale.Inside scales the bitmap down to fit the 155dp square,
                            // less the 2dp top padding, and never scales it up.
                            Image(
                                painter = qrBitmapPainter,
                                contentDescription = "qr code",
                                modifier = Modifier
                                    .size(155.dp)
                                    .padding(top = 2.dp),
                                contentScale = ContentScale.Inside
                            )

                        }
                    }
                    // The divider and confirm row sit outside the padded Column but inside the
                    // null check, so they span the sheet's width and are absent when info is null.
                    MyDivider(modifier = Modifier.fillMaxWidth())
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // As the only child of the row, weight(1f) stretches the button across the
                        // row inside its 16dp horizontal padding.
                        DialogConfirmButton(
                            buttonText = stringResource(id = R.string.confirm),
                            modifier = Modifier
                                .height(30.dp)
                                .weight(1f)
                        ) {
                            // onClose is called directly, so DialogConfirmButton runs this handler
                            // as a suspend block rather than through a launch in this dialog's
                            // scope, as the sheet's own close does.
                            onClose()
                        }
                    }
                }

            })
    }


}

/**
 * The default locale is read while composing, so a language change only shows up on the next
 * recomposition.
 */
@SuppressLint("ConstantLocale")
@Composable
private fun ColumnScope.addressContent(
    info: OrderInfo,
    clipboardManager: ClipboardManager,
    scope: CoroutineScope,
    snackbarHostState: MySnackbarHostState?,
    copySuccess: String
) {
    // The full address, or "--" when null, shown above a divider and the network instruction line.
    Text(
        text = info.receiveAddress ?: "--",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = CustomTheme.typography.s10_medium_l20.copy(
            fontWeight = FontWeight.Normal,
            color = CustomTheme.customColors.primary
        )
    )
    MyDivider(modifier = Modifier.fillMaxWidth())
    // The instruction text takes the free width through weight and is held to two lines, so the
    // 20dp copy icon at the end always keeps its space.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Base span style for the plain words; the network name below copies it with the highlight
        // colour and medium weight.
        val style = SpanStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            color = CustomTheme.customColors.second
        )
        // Only a "zh" language gets the Chinese wording. Every other language, including regional
        // variants of other languages, falls back to English.
        val sysLang = Locale.getDefault().language
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = style
                ) {
                    append(
                        if (sysLang == "zh") "请使用" else "Please use"
                    )
                }
                // The two spaces set the network name apart from the text on each side.
                append("  ")
                withStyle(
                    style = style.copy(
                        color = CustomTheme.customColors.highlight,
                        fontWeight = FontWeight.Medium
                    )
                ) {
                    // A null network still gets the highlight style, around a "--".
                    append(info.receiveNetwork ?: "--")
                }
                append("  ")
                withStyle(
                    style = style
                ) {
                    append(
                        if (sysLang == "zh") "向此地址存入代币" else "to deposit tokens into the address"
                    )
                }
            },
            maxLines = 2,
            modifier = Modifier.weight(1f)
        )
        // The click area is the icon itself: 20dp square after a 2dp top inset.
        Image(
            painter = painterResource(id = R.mipmap.icon_copy_green),
            contentDescription = "copy",
            modifier = Modifier
                .padding(top = 2.dp)
                .size(20.dp)
                .clickable {
                    // With a null address the placeholder "--" is what gets copied.
                    clipboardManager.setText(
                        AnnotatedString((info.receiveAddress ?: "--"))
                    )
                    // showSnackbar is launched in the dialog's scope so the click handler returns
                    // at once.
                    scope.launch {
                        snackbarHostState?.showSnackbar(copySuccess)
                    }
                }
        )
    }
}

/**
 * Shows the raw received amount with a copy button, and the minimum as a whole number below it.
 */
@Composable
private fun ColumnScope.amountRemainingContent(
    info: OrderInfo,
    clipboardManager: ClipboardManager,
    scope: CoroutineScope,
    snackbarHostState: MySnackbarHostState?,
    copySuccess: String
) {
    // The amount takes the weighted width and centres its text there. The 16dp icon and its 8dp
    // end padding take the rest, so the number sits slightly left of the card's centre.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Plain toString rather than the currency formatters, so the text shown matches exactly
        // what the copy button puts on the clipboard.
        Text(
            text = info.receiveAmount.toString(),
            style = CustomTheme.typography.s18_medium_l20.copy(
                color = CustomTheme.customColors.second,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center
        )
        Image(
            painter = painterResource(id = R.mipmap.icon_copy_green),
            contentDescription = "copy",
            modifier = Modifier
                .padding(end = 8.dp)
                .size(16.dp)
                .clickable {
                    // Copies the same toString form as displayed above.
                    clipboardManager.setText(
                        AnnotatedString((info.receiveAmount.toString()))
                    )
                    scope.launch {
                        snackbarHostState?.showSnackbar(copySuccess)
                    }
                }
        )
    }
    // toInt drops any fraction, e.g. 9.9 shows as 9. A null minimum shows as 0.
    Text(
        text = stringResource(id = R.string.min_needs, info.minAmount?.toInt() ?: 0),
        style = CustomTheme.typography.s10_medium_l16.copy(
            color = CustomTheme.customColors.second,
            textAlign = TextAlign.Center
        ),
        modifier = Modifier.padding(bottom = 8.dp),
        textAlign = TextAlign.Center
    )
}

/**
 * Returns the milliseconds left until the epoch-millisecond time, updated about once a second and
 * ending at 0. The collector is passed time as its key. Errors in the flow are swallowed, so the
 * last value stays shown.
 */
@Composable
fun leftTime(time: Long): MutableState<Long> {
    // Remembered once, so until the first emission this holds the value from the first composition
    // and can be negative if the order has already expired.
    val state = remember { mutableStateOf(time - System.currentTimeMillis()) }
    // When time changes, the running flow is cancelled and a new one starts. State is the same
    // remembered object, though, so it keeps the previous order's value until the new flow's first
    // emission, which comes at once with no delay.
    LaunchedEffectX(time) {
        // Each pass recomputes from the clock instead of subtracting 1000, so late ticks do not
        // add up; 90,500 ms left shows 90,500 then about 89,500.
        flow {
            // counts down to the expiry time, one tick per second
            var left = time - System.currentTimeMillis()
            // An expiry already in the past skips the loop, so the only emission is 0.
            while (left > 0) {
                emit(left)
                // delay is cancellable, so a key change or the dialog leaving composition ends the
                // loop here, between ticks, without a further emission.
                delay(1000)
                left = time - System.currentTimeMillis()
            }
            // The loop exits once the difference is zero or negative, so this makes the last value
            // exactly 0 instead of a negative remainder.
            emit(0L)
        }
            .onStart { }
            .onCompletion { }
            .catch { }
            .collect { state.value = it }
    }
    // The MutableState itself is returned, so callers read value during composition to recompose
    // on each tick; any write from outside is replaced by the next tick.
    return state
}
