/*
 * Draws a collapsing header for the strategy screen that shows how many servers are not expired
 * out of the allowed maximum, the monthly service fee, and one action button. The caller owns the
 * scroll offset and both network results, and this code only reads them to set size, fade and
 * content. Once both results have succeeded, a server with a pending order turns the button into a
 * status check for that order. Otherwise a purchase button appears, enabled only while free server
 * slots remain.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.network.model.strategy.ServerFees
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.lightGreen
import com.meldevia.android.ui.theme.whitePure
import java.math.BigDecimal
import kotlin.math.abs

@Composable
fun StHeadContent(
    headerOffsetHeightPx: Float,
    maxUpPx: Float,
    serverStatus: RespData<ServerStatus>,
    serverFees: RespData<ServerFees>,
    purchaseClick: () -> Unit,
    checkClick: (orderId: Long) -> Unit,
) {
    // Pixels per dp, used below to turn the pixel scroll offset into a dp height change.
    val density = LocalDensity.current.density
    //服务器数量
    val curServers = if (serverStatus.data == null) "-"
    else {
        // Counts only servers whose expired flag is false; a null data object already showed "-"
        // in the branch above.
        serverStatus.data?.servers?.count {
            !it.expired
        }.toString()
    }

    // Falls back to "-" when either the data or its maximum count is null.
    val maxCount = serverStatus.data?.maxServerCount?.toString() ?: "-"
    //每月服务费
    val serverFee = if (serverFees.success()) {
        serverFees.data?.serviceFeePerMonth?.let {
            // Going through BigDecimal drops trailing zeros without scientific notation, so 10.0
            // becomes "10" and 9.50 becomes "9.5".
            BigDecimal(it.toString()).stripTrailingZeros().toPlainString()
        } ?: "--"
    } else "--"
    // Alpha is (maxUpPx - |offset|) / maxUpPx, so an offset of 0 gives full opacity and an offset
    // of maxUpPx gives none; maxUpPx must not be zero. With an offset of -300px at density 3, the
    // height shrinks from 180dp to 80dp.
    Column(
        modifier = Modifier
            .alpha((maxUpPx - abs(headerOffsetHeightPx)) / maxUpPx)
            .fillMaxWidth()
            .height(180.dp + (headerOffsetHeightPx / density).dp)
            .statusBarsPadding()
            .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 5.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shows the active server count as a large green number, followed by a small white " / max
        // " part in one line.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = lightGreen,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold
                    ),
                ) {
                    append(curServers)
                }
                withStyle(
                    style = SpanStyle(
                        color = whitePure,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 2.sp
                    ),
                ) {
                    append(" / $maxCount ")
                }
            }
        )
        // The fee label always gets a "$" prefix, even when the value is a placeholder dash.
        Text(
            text = stringResource(id = R.string.server_buy_more) + ": " + "$" + serverFee,
            color = whitePure,
            style = CustomTheme.typography.s12_bold_l18
        )
        // The button is hidden until both requests succeed; the !! below treats a successful
        // status as always carrying data.
        if (serverStatus.success() && serverFees.success()) {
            //最后一个有待处理订单的服务器
            val pendingOrder = serverStatus.data!!.servers.lastOrNull {
                it.pendingVipOrderId != null
            }
            if (pendingOrder != null) {
                Button(
                    onClick = { checkClick.invoke(pendingOrder.pendingVipOrderId!!) },
                    modifier = Modifier
                        .width(180.dp)
                        .height(30.dp)
                        .align(Alignment.End),
                    enabled = true,
                    elevation = null,
                    shape = CustomTheme.shapes.round_dp_15,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.buttonAddBackground,
                        contentColor = whitePure,
                        disabledBackgroundColor = CustomTheme.customColors.buttonCancelBackground,
                        disabledContentColor = CustomTheme.customColors.second,
                    ),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.server_order_checkStatus),
                        style = CustomTheme.typography.s12_bold_l18
                    )
                }
            } else {
                //未过期服务器数量
                val validCount = serverStatus.data?.servers?.count {
                    !it.expired
                } ?: 0
                // Enabled only while the valid count is below the maximum: 2 of 3 allows a
                // purchase, 3 of 3 does not, and a missing maximum counts as 0, which disables the
                // button.
                Button(
                    onClick = {
                        purchaseClick.invoke()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp),
                    enabled = validCount < (serverStatus.data?.maxServerCount ?: 0L),
                    elevation = null,
                    shape = CustomTheme.shapes.round_dp_6,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.buttonAddBackground,
                        contentColor = whitePure,
                        disabledBackgroundColor = CustomTheme.customColors.buttonCancelBackground,
                        disabledContentColor = CustomTheme.customColors.second,
                    ),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.server_buy),
                        style = CustomTheme.typography.s12_bold_l18
                    )
                }
            }
        }
    }
}
