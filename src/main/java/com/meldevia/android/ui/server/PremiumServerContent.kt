/*
 * Draws the premium server section: a starred title, a description, then a wrapping grid of fee
 * cards and a coupon info area under it. All state comes from PurchaseServerViewModel through
 * hiltViewModel. The selection is the view model's selectedServerFee pair, which
 * PurchaseBottomContent and PurchaseServerDialog also read. A card tap stores the index and the
 * fee together. Highlighting compares only the index, while the coupon box and the other screens
 * use the stored fee. Nothing below the description is drawn until the view model's fee value is
 * non-null.
 */
package com.meldevia.android.ui.server

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.ServerFees
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.clickableNoRipple
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.blackGray
import com.meldevia.android.ui.theme.fifthDeep
import com.meldevia.android.ui.theme.fourthDeep
import com.meldevia.android.ui.theme.gold
import com.meldevia.android.ui.theme.goldText
import com.meldevia.android.ui.theme.orangeLight
import com.meldevia.android.ui.theme.proLight
import com.meldevia.android.ui.theme.thirdDeep
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.format.DoubleUtils
import java.math.RoundingMode

/**
 * The opt-in covers FlowRow, which is marked with ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PremiumServerContent() {
    val purchaseServerViewModel = hiltViewModel<PurchaseServerViewModel>()
    val userGroup = purchaseServerViewModel.userGroup.value
    val serverStatus = purchaseServerViewModel.serverStatus.value
    val serverFees = purchaseServerViewModel.serverFees.value
    // A MutableState is destructured into its current value and its setter. Reading the value here
    // makes this composable recompose whenever the selection changes anywhere.
    val (selectedFeeIndex, setSelectedFeeIndex) = purchaseServerViewModel.selectedServerFee
    val density = LocalDensity.current
    // The width comes from the whole display, not from the parent's constraints.
    val widthDp = with(density) { LocalContext.current.resources.displayMetrics.widthPixels.toDp() }
    val itemSelected = remember { mutableStateOf(Pair<Int, ServerFees.ServerFee?>(-1, null)) }

    //region Compose Settings
    val normalCornerRadius = 10.dp
    // This value is the horizontal gap between fee cards and also the inner padding of the coupon
    // box.
    val setLayoutSpacing = 8.dp
    // This value is used as the gap under the description, the gap after the coupon area, and the
    // horizontal padding of the coupon text row.
    val verticalSpacing = 16.dp
    //endregion

    //region title & 說明
    TitleWithStar(stringResource(R.string.premium_server))
    Spacer(modifier = Modifier.height(10.dp))
    Row(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(bottom = verticalSpacing)) {
        Text(
            text = stringResource(id = R.string.premium_server_desc),
            style = CustomTheme.typography.s12_medium_l15.copy(color = blackGray)
        )
    }
    //endregion

    //region bottom白板(服務時長選擇)
    if (serverFees.value != null) {
        // The outer value is non-null here, but its fee list may still be null. In that case the
        // list is empty and no cards are drawn.
        val list = serverFees.value?.serverFees?.toMutableList() ?: listOf()
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(setLayoutSpacing)
        ) {
            // The loop runs by index so that each card can compare its position with
            // selectedFeeIndex.first and store that same position when tapped.
            repeat(list.size) { index ->
                val item = list[index]
                // Selection is matched by position only. If the list is reordered or replaced, the
                // highlight stays on the same index.
                val bgGradientBrush = Brush.horizontalGradient(colors = (if (index == selectedFeeIndex.first) listOf(proLight, gold) else listOf(fifthDeep, thirdDeep)))
                val textColor = if (index == selectedFeeIndex.first) fourthDeep else goldText
                // Each card is (display width − 42dp) / 2 wide, so on a 360dp display it is 159dp
                // and two cards plus the 8dp gap take 326dp. The bottom padding sits inside the
                // 76dp height, before the clip and the background, so the visible card is 68dp
                // tall and the padding works as row spacing. The draw lambda is remembered with
                // the brush as key, so a new lambda is built only when the brush changes.
                Box(
                    modifier = Modifier
                        .width(((widthDp - 32.dp - 10.dp) / 2))
                        .height(76.dp)
                        .padding(bottom = 8.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .drawBehind(remember<DrawScope.() -> Unit>(bgGradientBrush) { { drawRect(bgGradientBrush) } })
                        .clickableNoRipple {
                            // Both the index and the fee are stored. The coupon section below
                            // reads the fee from the selection rather than looking it up in the
                            // list again.
                            setSelectedFeeIndex(Pair(index, list[index]))
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    //region 月份 & 費率
                    Column(
                        modifier = Modifier.fillMaxSize().padding(top = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A combo of exactly 1 uses the singular month string. Every other value,
                        // including 0, uses the plural; for example, 6 gives "6" followed by the
                        // months string.
                        Text(
                            text = "${item.combo} ${stringResource(if (item.combo == 1L) R.string.month else R.string.months)}",
                            style = CustomTheme.typography.s12_bold_l20.copy(blackGray)
                        )
                        Spacer(modifier = Modifier.height(3.dp))
                        // The total is rounded up to two decimals with comma grouping, so 1234.561
                        // shows as "$1,234.57".
                        Text(
                            text = "$" + DoubleUtils.formatWithComma(item.totalFee, 2, RoundingMode.CEILING),
                            style = CustomTheme.typography.s18_bold_l16.copy(color = textColor)
                        )
                    }
                    //endregion

                    //region 折價券
                    if (item.couponCount > 0) {
                        // The badge sits in the card's top-start corner because of the Box's
                        // TopStart alignment.
                        Row(
                            modifier = Modifier
                                .wrapContentSize()
                                .background(color = orangeLight, shape = RoundedCornerShape(topStart = 6.dp))
                                .padding(horizontal = 7.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.discount),
                                style = CustomTheme.typography.s10_medium_l15.copy(color = whitePure)
                            )
                        }
                    }
                    //endregion
                }
            }
        }
        //endregion

        //region 折價券說明
        if (selectedFeeIndex.second != null && selectedFeeIndex.second!!.couponCount > 0) {
            // This box appears only when a fee is stored and that fee has at least one coupon. The
            // triangle bitmap is loaded here, outside the draw lambda, so the lambda can use it.
            val triangle = ImageBitmap.imageResource(R.drawable.ic_triangle)
            // The info box and the 64dp spacer in the else branch have the same height, so content
            // below does not move when the selection changes.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .drawBehind {
                        // The triangle is 16×8dp. Its x position of width/2 − 8dp centres it. Its
                        // y position of −7dp puts all but its last 1dp above the box's top edge,
                        // where the 1dp gradient border starts.
                        drawImage(
                            image = triangle,
                            dstOffset = IntOffset(x = (size.width / 2 - 8.dp.roundToPx()).toInt(), y = -7.dp.roundToPx()),
                            dstSize = IntSize(width = 16.dp.roundToPx(), height = 8.dp.roundToPx())
                        )
                    }
                    .border(1.dp, Brush.horizontalGradient(listOf(gold, proLight)), RoundedCornerShape(normalCornerRadius))
                    .padding(setLayoutSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is a fixed 48dp column for the card icon. The text row beside it fills the
                // remaining width through weight(1f), and both share the thirdDeep background with
                // a 6dp gap between them.
                Box(
                    modifier = Modifier.width(48.dp).fillMaxHeight().background(thirdDeep),
                    contentAlignment = Alignment.Center
                ) {
                    Image(painter = painterResource(id = R.drawable.ic_server_cards), contentDescription = "")
                }
                Spacer(modifier = Modifier.width(6.dp))
                Row(
                    modifier = Modifier.weight(1f).fillMaxHeight().background(thirdDeep).padding(horizontal = verticalSpacing),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AtpText(
                        text = stringResource(R.string.server_discount_info),
                        style = CustomTheme.typography.s12_medium_l20.copy(blackGray)
                    )
                    Spacer(modifier = Modifier.width(20.dp))
                    // This shows the coupon count of the stored fee, which is the same count that
                    // made this box appear.
                    Text(
                        text = selectedFeeIndex.second?.couponCount?.toString() ?: "0",
                        style = CustomTheme.typography.s16_bold_l20.copy(color = goldText)
                    )
                }
            }
        } else
            Spacer(modifier = Modifier.height(64.dp))
        //endregion

        Spacer(modifier = Modifier.height(verticalSpacing))
    }
}
