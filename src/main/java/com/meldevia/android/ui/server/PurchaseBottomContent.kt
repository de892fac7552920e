/*
 * Draws the bottom bar of the purchase screen, reading the selected fee, the pay-dialog flag and
 * the selected server from PurchaseServerViewModel. The left side shows the fee's total and its
 * combo count. The right side is a pay button with the same two-decimal, rounded-up total. A tap
 * works out whether to pass the selected server's name or null. It then hands that value, the
 * selected fee pair and the view model to purchaseBottomSubmit inside a coroutine from this
 * composition's scope.
 */
package com.meldevia.android.ui.server

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.common.clickableNoRipple
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.blackGray
import com.meldevia.android.ui.theme.blackPure
import com.meldevia.android.ui.theme.goldText
import com.meldevia.android.ui.theme.thirdDeep
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.launchX
import java.math.RoundingMode

// Bottom bar of the purchase screen: the premium server price and a pay button,
// shown only while a server fee is selected.
@Composable
fun PurchaseBottomContent() {
    val vm = hiltViewModel<PurchaseServerViewModel>()
    // Destructuring reads each state's current value during composition, so the bar recomposes
    // when the selection, the dialog flag or the chosen server changes. The bar only reads these
    // values and never writes them.
    val (feeInPair) = vm.selectedServerFee
    val (purchaseServerPayDialog, _) = vm.purchaseServerPayDialog
    val (selectServer) = vm.selectServer
    val coroutine = rememberCoroutineScope()
    // The whole bar depends on this check, and the !! reads of feeInPair.second below rely on it
    // within this composition.
    if (feeInPair.second != null) {
        // The shadow is applied before the background and padding, so it follows the outline of
        // the whole filled bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .shadow(12.dp, ambientColor = blackPure, spotColor = blackPure)
                .background(thirdDeep)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left group shows the title, then the price and the combo count. For example, a
            // totalFee of 30 with a combo of 3 reads "$30.00 / 3 Mo".
            Row(modifier = Modifier) {
                Text(
                    text = stringResource(id = R.string.premium_server),
                    style = CustomTheme.typography.s12_bold_l18.copy(color = blackGray)
                )
                Spacer(modifier = Modifier.width(10.dp))
                // CEILING rounding never shows a price below the real fee; for example, a totalFee
                // of 12.341 is shown as "$12.35".
                Text(
                    text = "$" + DoubleUtils.formatWithComma(
                        feeInPair.second!!.totalFee,
                        2,
                        RoundingMode.CEILING
                    ) + " / " + feeInPair.second?.combo + " Mo",
                    style = CustomTheme.typography.s12_bold_l18.copy(color = goldText)
                )
            }
            // The goldText fill is drawn before the padding is applied, so it covers the 14dp by
            // 8dp padding around the label as well as the label itself.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(shape = RoundedCornerShape(6.dp))
                    .drawBehind { drawRect(color = goldText) }
                    .padding(
                        horizontal = 14.dp,
                        vertical = 8.dp
                    )
                    .clickableNoRipple {
                        // Taps are ignored while the pay dialog is showing, so repeated taps
                        // cannot start a second purchase on top of it.
                        if (!purchaseServerPayDialog) {
                            // An expired server is bought anew instead of being renewed
                            val serverName = selectServer?.let {
                                // With no server selected, serverName is also null, so that case
                                // goes through the same new-purchase path.
                                if (!it.expired) it.serverName else null
                            }
                            // The scope comes from rememberCoroutineScope, so the purchase is
                            // cancelled if the bar leaves composition.
                            coroutine.launchX {
                                // The fee pair passed here is the one read in the composition that
                                // built this click handler, not a fresh read at tap time. The
                                // serverName computed above is the only thing that distinguishes
                                // renewal from a new purchase.
                                purchaseBottomSubmit(serverName, feeInPair, vm)
                            }
                        }
                    }
            ) {
                // This uses the same rounding as the price label, so the button amount always
                // matches it.
                Text(
                    text = stringResource(id = R.string.pay) + " $" + DoubleUtils.formatWithComma(
                        feeInPair.second!!.totalFee,
                        2,
                        RoundingMode.CEILING
                    ),
                    style = CustomTheme.typography.s12_medium_l16.copy(whitePure)
                )
            }
        }
    }
}
