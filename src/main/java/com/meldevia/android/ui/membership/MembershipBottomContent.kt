/*
 * Draws the membership screen's bottom bar from three pieces of MembershipViewModel state:
 * selectedGroup, groupId and subscribePayDialog. The selected group's id picks the colour set. The
 * bar is active only when a group is selected and its id is greater than groupId. In that case the
 * button is filled with a gradient, its text is white, and a tap sets subscribePayDialog to true.
 * The brush, the text colour and the tap handler each test that same condition, so they must be
 * changed together.
 */
package com.meldevia.android.ui.membership

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.VipGroup
import com.meldevia.android.ui.theme.advanced
import com.meldevia.android.ui.theme.advancedLight
import com.meldevia.android.ui.theme.basic
import com.meldevia.android.ui.theme.basicLight
import com.meldevia.android.ui.theme.blackGray
import com.meldevia.android.ui.theme.blackPure
import com.meldevia.android.ui.theme.disabled
import com.meldevia.android.ui.theme.disabledText
import com.meldevia.android.ui.theme.pro
import com.meldevia.android.ui.theme.proLight
import com.meldevia.android.ui.theme.thirdDeep
import com.meldevia.android.ui.theme.vipLight
import com.meldevia.android.ui.theme.vipSecond
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.format.DoubleUtils
import java.math.RoundingMode

// Bottom bar of the membership screen: the selected plan's fee and the pay button,
// coloured by the chosen group.
//底部
@Composable
fun BottomContent() {
    val viewModel = hiltViewModel<MembershipViewModel>()
    // Destructuring each state reads its value once per composition. The lambdas below capture
    // these values, and when the states change the bar recomposes with fresh ones.
    val (selectedGroup) = viewModel.selectedGroup
    val (groupId) = viewModel.groupId
    val (showDialog) = viewModel.subscribePayDialog
    // A true argument opens the pay dialog. The name suggests closing, but the lambda simply
    // writes whatever it is given into subscribePayDialog.
    val onDialogDismiss: (Boolean) -> Unit = { viewModel.subscribePayDialog.value = it }

    // The defaults equal the id 1 colours, so a null selection or an id outside 1–4 keeps them,
    // because the when below has no else branch.
    var mainColor: Color? = basic
    var lightColor: Color? = basicLight
    var sellColor: Brush? = Brush.horizontalGradient(listOf(Color(0xFFF4D6BA), Color(0xFFDB9869)))
    // Both stops use the same colour, which gives a flat fill. It is still a Brush so it can go
    // through the same drawRect as the gradients.
    var unSellColor: Brush = Brush.horizontalGradient(listOf(disabled, disabled))

    // Ids are compared as Long literals because selectedGroup.id is matched against (n).toLong().
    when (selectedGroup?.id) {
        (1).toLong() -> {
            mainColor = basic
            lightColor = basicLight
            sellColor = Brush.horizontalGradient(listOf(Color(0xFFF4D6BA), Color(0xFFDB9869)))
        }
        (2).toLong() -> {
            mainColor = advanced
            lightColor = advancedLight
            sellColor = Brush.horizontalGradient(listOf(Color(0xFFDCE3F0), Color(0xFFABBDDB)))
        }
        (3).toLong() -> {
            mainColor = pro
            lightColor = proLight
            sellColor = Brush.horizontalGradient(listOf(Color(0xFFFFE1B0), Color(0xFFFDC477)))
        }
        (4).toLong() -> {
            mainColor = vipSecond
            lightColor = vipLight
            sellColor = Brush.horizontalGradient(listOf(Color(0xFFE0D3FF), Color(0xFFAB87FF)))
        }
    }

    // SpaceBetween keeps the label and fee on the left and pushes the pay button to the right
    // edge.
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(12.dp, ambientColor = blackPure, spotColor = blackPure)
            .background(thirdDeep)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.membership),
                style = CustomTheme.typography.s12_bold_l18.copy(
                    color = blackGray
                )
            )

            Spacer(Modifier.width(10.dp))
            // With no selection or a null fee this shows "$--". Otherwise it passes the fee to
            // formatWithComma with 2 digits and CEILING rounding, then appends " / Yr".
            Text(
                text = "$" + (selectedGroup?.fee?.let {
                    DoubleUtils.formatWithComma(it, 2, RoundingMode.CEILING) + " / Yr"
                } ?: "--"),
                style = CustomTheme.typography.s12_bold_l18.copy(
                    color = mainColor!!
                )
            )
        }
        Row(
            Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(6.dp))
                .drawBehind {
                    // drawBehind comes after clip, so the fill keeps the rounded corners. It comes
                    // before padding, so the fill covers the padding area too.
                    drawRect(
                        brush = when {
                            (selectedGroup == null || groupId >= selectedGroup!!.id) -> {
                                unSellColor
                            }
                            else -> {
                                sellColor!!
                            }
                        }
                    )
                }
                .padding(horizontal = 14.dp, vertical = 8.dp)
                .clickable {
                    // If the dialog is already showing, further taps do nothing.
                    if (!showDialog) {
                        // The empty branches repeat the brush condition: with no selection, or a
                        // group id that is not above groupId, a tap leaves the dialog state
                        // unchanged.
                        if (selectedGroup == null) {
                            //不需要显示插页
                        } else if (groupId >= selectedGroup!!.id) {
                            //不需要显示插页
                        } else {
                            //需要显示插页
                            onDialogDismiss(true)
                        }
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Unlike the fee label, this uses the same "--" fallback but without the " / Yr"
            // suffix.
            Text(
                text = stringResource(R.string.pay) + " " + "$" + (selectedGroup?.fee?.let {
                    DoubleUtils.formatWithComma(it, 2, RoundingMode.CEILING)
                } ?: "--"),
                color = when {
                    (selectedGroup == null || groupId >= selectedGroup!!.id) -> {
                        // The text colour follows the same rule as the brush: disabled text on the
                        // flat fill, white on the gradient.
                        disabledText
                    }
                    else -> {
                        whitePure
                    }
                },
                style = CustomTheme.typography.s12_medium_l16
            )
        }
    }
}
