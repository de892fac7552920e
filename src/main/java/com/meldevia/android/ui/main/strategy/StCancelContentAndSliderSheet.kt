/*
 * Holds two bottom sheets for a running strategy, each a BottomDialog whose body is a padded
 * Column followed by a CancelAndConfirmFooter. The cancel sheet keeps a remembered checkbox flag
 * and passes it to onConfirm. The add-funds sheet keeps the last amount reported by AmountSliderXY
 * and passes it to onConfirm as a BigDecimal. Both onConfirm parameters are suspend functions,
 * called from the footer's confirm lambda. The state lives only while a sheet is in composition,
 * so a sheet composed again starts from its initial values.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldevia.android.R
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.theme.CustomTheme
import java.math.BigDecimal

/**
 * Shows the cancel-strategy sheet. onConfirm receives the checkbox state, and onClose handles both
 * the header close and the footer cancel.
 */
@Composable
fun StCancelDialogContent(
    activeDeals: Long,
    onClose: () -> Unit,
    onConfirm: suspend (Boolean) -> Unit
) {

    // Starts checked, so confirming reports true unless the user unticks the box. When activeDeals
    // is zero or less the box is never shown, and confirm always passes true.
    val checked = remember { mutableStateOf(true) }

    // The footer's onConfirm lambda calls the suspend onConfirm, so that footer parameter must
    // itself be a suspend function type. checked is not keyed on activeDeals, so a change in the
    // count keeps the current tick.
    BottomDialog(
        title = stringResource(id = R.string.cancel_strategy),
        drawableId = R.drawable.ic_st_house_cancel,
        onClose = onClose,
        content = {

            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 11.dp, end = 16.dp, bottom = 11.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // This first notice is drawn whatever activeDeals is.
                Text(
                    text = stringResource(id = R.string.cancel_strategy_title1),
                    overflow = TextOverflow.Ellipsis,
                    style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.primary)
                )

                // The notice and checkbox appear only when there is at least one active deal.
                if (activeDeals > 0) {
                    // The padding sits outside the Surface, spacing the tinted box from its
                    // neighbours, and the Text inside has no padding of its own.
                    Surface(
                        modifier = Modifier.padding(top = 5.dp, bottom = 15.dp),
                        shape = CustomTheme.shapes.round_dp_6,
                        color = CustomTheme.customColors.inputBackground
                    ) {
                        // TextIndent(6.sp, 6.sp) indents every line by 6sp, which is the only gap
                        // between the text and the box edge.
                        Text(
                            text = stringResource(id = R.string.cancel_strategy_title2),
                            overflow = TextOverflow.Ellipsis,
                            style = CustomTheme.typography.s12_regular_l18.copy(
                                color = CustomTheme.customColors.second,
                                textIndent = TextIndent(6.sp, 6.sp)
                            )
                        )
                    }

                    // Example: with font scale 1, 22sp equals 22dp, leaving 6dp between the 16dp
                    // icon and the first word. A larger font scale widens the indent while the
                    // icon stays 16dp.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The icon and text overlap in the Box. zIndex keeps the icon drawn above
                        // the text so the icon still shows and takes taps. An Unspecified tint
                        // keeps the selected drawable's own colors.
                        Icon(
                            painter = painterResource(if (checked.value) R.drawable.ic_selected else R.drawable.ic_check_box_outline_blank),
                            contentDescription = "",
                            modifier = Modifier
                                .zIndex(100f)
                                .clickable {
                                    // Only the icon is clickable, so tapping the text beside it
                                    // does not toggle. clickable comes before size, so the tap
                                    // area is the 16dp icon.
                                    checked.value = !checked.value
                                }
                                .background(color = Color.Transparent)
                                .size(16.dp),
                            tint = if (checked.value) Color.Unspecified else CustomTheme.customColors.second
                        )

                        // The 22.sp first-line indent leaves room for the 16.dp icon in the same
                        // top-start corner. Later lines start flush at the left edge.
                        Text(
                            text = stringResource(id = R.string.cancel_strategy_title3),
                            style = CustomTheme.typography.s12_regular_l18.copy(
                                textIndent = TextIndent(firstLine = 22.sp, restLine = 0.sp),
                                color = CustomTheme.customColors.second
                            )
                        )
                    }
                }

            }

            CancelAndConfirmFooter(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                onClose = { onClose() },
                onConfirm = {
                    onConfirm(checked.value)
                }
            )
        },
    )
}

/**
 * Shows the add-funds sheet. The amount is chosen on a slider from 0 to maxAmount.
 */
@Composable
fun StAddFundsDialogContent(
    maxAmount: Double,
    strategyCurrency: String,
    onClose: () -> Unit,
    onConfirm: suspend (BigDecimal) -> Unit
) {

    // Holds the last slider value. If the slider is never moved, confirm sends zero.
    val addFundsAmount = remember { mutableDoubleStateOf(0.0) }

    // With the slider disabled (maxAmount 1 or less) the amount stays 0.0, so confirm then always
    // sends zero. The stored value comes from the Float slider, and Double.toBigDecimal uses the
    // Double's string form, so a slider value of 0.1f arrives as 0.10000000149011612.
    BottomDialog(
        title = stringResource(id = R.string.add_funds),
        drawableId = R.drawable.ic_st_house_add_funds,
        onClose = onClose,
        content = {

            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 11.dp, end = 16.dp, bottom = 11.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // maxAmount is passed as a raw Double format argument. The resource string decides
                // how it is shown.
                Text(
                    text = stringResource(id = R.string.add_funds_tip1, maxAmount),
                    overflow = TextOverflow.Ellipsis,
                    style = CustomTheme.typography.s12_regular_l18.copy(color = CustomTheme.customColors.primary)
                )

                // The slider is enabled only when maxAmount exceeds 1. Each change overwrites the
                // stored amount, and the finish flag is ignored.
                AmountSliderXY(
                    enable = maxAmount > 1 && maxAmount > 0,
                    max = maxAmount,
                    valueTextProvider = { "$strategyCurrency ${percDecimal.format(it)}" },
                ) { amount, finish ->
                    addFundsAmount.doubleValue = amount
                }

            }

            CancelAndConfirmFooter(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .fillMaxWidth(),
                onClose = { onClose() },
                onConfirm = { onConfirm(addFundsAmount.doubleValue.toBigDecimal()) }
            )
        },
    )
}
