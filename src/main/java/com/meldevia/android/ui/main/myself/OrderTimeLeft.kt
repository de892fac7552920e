/*
 * Draws a grey rounded banner showing the remaining time before an order expires, with a button
 * that opens its payment status. leftTime turns expireTime into a value that is read on each
 * composition, checked for zero and formatted with toHour. The button works through the caller's
 * scope and state: it queries the order through the shared model when an ID exists, then sets the
 * caller's flag so that the caller's dialog opens.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import com.meldevia.android.ui.myorder.leftTime
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.toHour
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Banner with the time left before expireTime and a button that opens the payment status. It also
 * reloads the model when the countdown reaches zero.
 */
@Composable
internal fun OrderTimeLeft(
    model: MyselfViewModel,
    scope: CoroutineScope,
    showPaymentStatus: MutableState<Boolean>,
    expireTime: Long,
    soonestExpireOrderID: Long
) {

    // The zero check and the displayed text both read this same timeLeft holder, so the banner
    // shows a zero duration on the same pass that starts the reload.
    val timeLeft = leftTime(expireTime)

    // Reload once the countdown has run out
    if (timeLeft.value == 0L) {
        // The Unit key runs this once each time the zero branch enters composition, not on every
        // recomposition while the value stays at zero.
        LaunchedEffectX(Unit) {
            // If the reload brings a different order or expiry, the parent's expiry check decides
            // whether this banner is composed again.
            model.load()
        }
    }

    // Inset 16.dp on the sides and bottom within the card, with no top gap below the order cells.
    Surface(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        shape = CustomTheme.shapes.round_dp_8,
        color = CustomTheme.customColors.backgroundGray
    ) {
        // SpaceBetween keeps the countdown at the start and the button at the end of the 40dp row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                buildAnnotatedString {
                    append(stringResource(id = R.string.time_left))
                    append(" ")
                    // Only the formatted duration gets the highlight colour; the label keeps the
                    // style's colour.
                    withStyle(style = SpanStyle(color = CustomTheme.customColors.highlight)) {
                        append(timeLeft.value.toHour())
                    }
                },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
                style = CustomTheme.typography.s12_medium_l15.copy(
                    color = CustomTheme.customColors.second
                ),
                overflow = TextOverflow.Ellipsis
            )

            // Launched in the caller's scope, so the steps run in order in one coroutine: the
            // optional query first, then the flag.
            Button(
                onClick = {
                    scope.launch {
                        // An ID of 0L means there is no soonest-expiring order, so the status
                        // opens without a query.
                        if (soonestExpireOrderID != 0L) {
                            model.queryOrder(soonestExpireOrderID)
                        }
                        // queryOrder fills orderInfo, which the payment-status dialog shows.
                        showPaymentStatus.value = true
                    }
                },
                modifier = Modifier
                    .padding(end = 5.dp)
                    .height(30.dp),
                elevation = null,
                shape = CustomTheme.shapes.round_dp_6,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                    contentColor = whitePure
                ),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
            ) {
                // The explicit color argument overrides both the style's colour and the button's
                // content colour.
                Text(
                    text = stringResource(id = R.string.payment_status),
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    style = CustomTheme.typography.s12_medium_l15,
                    color = Color.White
                )
            }

        }
    }
}
