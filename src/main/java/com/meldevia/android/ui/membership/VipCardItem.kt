/*
 * Renders one membership tier card for a VipGroup, reading the user's current level and the
 * neighbouring tier groups from a Hilt-provided MembershipViewModel. The group id selects the
 * background, logo, colours and bar gradient. It also selects which lower tier's maxInvest becomes
 * the start of the fund range, which formatK turns into "NK" text. The layout shows the name with
 * a status icon, the yearly fee and the fund range. Under them sit a bar split into four weight
 * units filled up to the current level and, for tiers above the user's level, a payment prompt.
 */
package com.meldevia.android.ui.membership

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.VipGroup
import com.meldevia.android.ui.theme.advanced
import com.meldevia.android.ui.theme.advancedLight
import com.meldevia.android.ui.theme.basic
import com.meldevia.android.ui.theme.basicLight
import com.meldevia.android.ui.theme.levelStyle
import com.meldevia.android.ui.theme.pro
import com.meldevia.android.ui.theme.proLight
import com.meldevia.android.ui.theme.vip
import com.meldevia.android.ui.theme.vipLight
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.format.DoubleUtils
import java.math.RoundingMode

// Draws one membership card with its fee, fund range and a progress bar of the current level.
@Composable
fun VipCardItem(group: VipGroup) {
    // hiltViewModel() returns the ViewModel of the nearest ViewModelStoreOwner, so cards under the
    // same owner read the same groupId and tier groups.
    val viewModel: MembershipViewModel = hiltViewModel()
    // currentVip is the user's level, compared with group.id. It drives the status icon, the bar
    // fill and whether the pay prompt appears.
    val currentVip = viewModel.groupId.value
    val basicGroup = viewModel.basicGroup.value
    val advancedGroup = viewModel.advancedGroup.value
    val proGroup = viewModel.proGroup.value
    // wallet stays empty when group.id is outside 1..4 or any maxInvest it needs is null, leaving
    // the fund-range row blank.
    var wallet = ""
    // These defaults match tier 1. Every branch of the when below overwrites them anyway.
    var colorDeep = basic
    var colorLight = basicLight
    var colorGradient = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFFF5AE6B),
            Color(0xFFCB7539)
        )
    )
    @DrawableRes var bg = 0
    @DrawableRes var logo = 0
    // Tier ids 1 to 4 each set their own images and colours. Each tier after the first takes its
    // lower bound from the previous tier's maxInvest, so that tier must already be loaded in the
    // ViewModel.
    when (group.id) {
        1L -> {
            bg = R.drawable.bg_basic_card
            logo = R.drawable.ic_logo_basic
            colorDeep = basic
            colorLight = basicLight
            colorGradient = Brush.horizontalGradient(
                colors = listOf(
                    Color(0xFFF5AE6B),
                    Color(0xFFCB7539)
                )
            )
            // The basic tier's lower bound is the fixed text "5K". For example, maxInvest 50000.0
            // gives "5K-50K".
            if (group.maxInvest != null) {
                wallet = "5K-${formatK(group.maxInvest)}"
            }
        }

        2L -> {
            bg = R.drawable.bg_advanced_card
            logo = R.drawable.ic_logo_advanced
            colorDeep = advanced
            colorLight = advancedLight
            colorGradient = Brush.horizontalGradient(
                colors = listOf(
                    Color(0xFFAEC8FA),
                    Color(0xFF7DA5E7)
                )
            )
            // A basic maxInvest of 50000.0 and an advanced maxInvest of 200000.0 give "50K-200K".
            // If any of the three values is null, wallet stays empty.
            if (group.maxInvest != null && basicGroup != null && basicGroup.maxInvest != null) {
                wallet = "${formatK(basicGroup.maxInvest)}-${formatK(group.maxInvest)}"
            }
        }

        3L -> {
            bg = R.drawable.bg_pro_card
            logo = R.drawable.ic_logo_pro
            colorDeep = pro
            colorLight = proLight
            colorGradient = Brush.horizontalGradient(
                colors = listOf(
                    Color(0xFFFFBA5C),
                    Color(0xFFE89F3C)
                )
            )
            // The pro range starts where the advanced range ends, for example 200000.0 to
            // 1000000.0 gives "200K-1000K", since formatK never switches to a larger unit.
            if (group.maxInvest != null && advancedGroup != null && advancedGroup.maxInvest != null) {
                wallet = "${formatK(advancedGroup.maxInvest)}-${formatK(group.maxInvest)}"
            }
        }

        4L -> {
            bg = R.drawable.bg_vip_card
            logo = R.drawable.ic_logo_vip
            colorDeep = vip
            colorLight = vipLight
            colorGradient = Brush.horizontalGradient(
                colors = listOf(
                    Color(0xFFC7C2FF),
                    Color(0xFF584AFB)
                )
            )
            // The vip range starts at the pro group's maxInvest. It has the same null requirements
            // as the other tiers.
            if (group.maxInvest != null && proGroup != null && proGroup.maxInvest != null) {
                wallet = "${formatK(proGroup.maxInvest)}-${formatK(group.maxInvest)}"
            }
        }
    }
    // The bitmap is loaded once here and drawn in drawBehind so it sits under the padded content.
    val bgImage = ImageBitmap.imageResource(bg)
    Column(
        modifier = Modifier
            .width(300.dp)
            .height(126.dp)
            .drawBehind {
                // dstSize stretches the bitmap to the full 300x126 dp card in pixels, whatever the
                // image's own aspect ratio.
                drawImage(
                    bgImage,
                    dstSize = IntSize(size.width.toInt(), size.height.toInt())
                )
            }
            .padding(start = 16.dp, end = 16.dp, top = 6.dp, bottom = 0.dp)
    ) {
        // The logo is placed first and the Row after, so the text row draws over the logo. TopEnd
        // pins the logo to the top right, and the 6 dp offset pushes it into the end padding.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(id = logo),
                contentDescription = "",
                modifier = Modifier
                    .size(60.dp)
                    .offset(x = 6.dp),
            )
            // SpaceBetween spreads the fee column, the fund column and the trailing 60 dp spacer,
            // which keeps the fund text out of the logo's area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier) {
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(28.dp),
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Text(
                            modifier = Modifier,
                            text = group.name,
                            style = levelStyle.copy(
                                color = colorDeep
                            )
                        )
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .fillMaxHeight(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The card matching the user's current level shows the active icon,
                            // and every other card shows the lock icon, both tinted with the tier
                            // colour.
                            Icon(
                                modifier = Modifier,
                                painter = painterResource(id = if (currentVip == group.id) R.drawable.ic_vip_active else R.drawable.ic_server_lock),
                                contentDescription = "",
                                tint = colorDeep,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(28.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null fee shows "--". Otherwise the fee goes through
                        // DoubleUtils.formatWithComma with 2 and RoundingMode.CEILING and gets a
                        // "$" prefix.
                        Text(
                            modifier = Modifier,
                            text = if (group.fee == null) "--" else "$${
                                DoubleUtils.formatWithComma(
                                    group.fee,
                                    2,
                                    RoundingMode.CEILING
                                )
                            }",
                            style = CustomTheme.typography.s14_black_l18.copy(
                                color = whitePure,
                                fontStyle = FontStyle.Italic
                            )
                        )
                        Text(
                            modifier = Modifier,
                            text = " / Yr",
                            style = CustomTheme.typography.s10_medium_l15.copy(
                                color = whitePure,
                                fontStyle = FontStyle.Italic
                            )
                        )
                    }
                }
                Column(modifier = Modifier) {
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(28.dp)
                            .padding(top = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            modifier = Modifier,
                            text = stringResource(id = R.string.funds_scale),
                            style = CustomTheme.typography.s12_black_l12.copy(
                                color = colorDeep,
                                fontStyle = FontStyle.Italic
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(28.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // This shows the range built in the when block, or nothing when wallet
                        // stayed empty.
                        Text(
                            modifier = Modifier,
                            style = CustomTheme.typography.s20_black_l18.copy(
                                color = whitePure,
                                fontStyle = FontStyle.Italic
                            ),
                            text = wallet
                        )
                    }
                }
                // This reserves width matching the 60 dp logo so the two text columns don't run
                // under it.
                Spacer(modifier = Modifier.width(60.dp))
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // This is the 6 dp rounded track in the tier's light colour. The filled part is drawn
        // inside it with weights.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .background(
                    color = colorLight,
                    shape = RoundedCornerShape(21.dp)
                ),
            verticalAlignment = Alignment.Top,
        ) {
            // The fill depends on the user's level, not on this card's id, so every card shows the
            // same fill. The filled row gets weight currentVip and the remainder gets 4 -
            // currentVip: level 1 fills a quarter, level 2 half, level 3 three quarters. At 0 or
            // below no child is added and only the track shows.
            if (currentVip > 0) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(currentVip.toFloat())
                        .clip(RoundedCornerShape(21.dp))
                        .drawBehind {
                            // clip before drawBehind gives the gradient rectangle rounded ends
                            // inside the track.
                            drawRect(
                                colorGradient
                            )
                        },
                    verticalAlignment = Alignment.Top,
                ) {}
                // The remainder row is skipped at level 4 or above, because Modifier.weight
                // requires a value greater than zero. At level 4 the filled row alone takes the
                // full width.
                if (currentVip < 4) {
                    Row(
                        modifier = Modifier.weight(4 - currentVip.toFloat()),
                        verticalAlignment = Alignment.Top,
                    ) {}
                }
            }
        }
        // The prompt appears only on tiers above the user's current level. The fee is interpolated
        // without formatting, so 99.0 shows as "$99.0", unlike the comma-formatted fee above. The
        // tier name is lowercased.
        if (currentVip < group.id) {
            Text(
                modifier = Modifier,
                text = String.format(
                    stringResource(id = R.string.pay_vip_info),
                    "$${group.fee}",
                    group.name.lowercase()
                ),
                style = CustomTheme.typography.s10_medium_l12.copy(
                    color = whitePure
                )
            )
        }
    }
}

/**
 * This divides by 1000 and truncates toward zero with toInt. For example, 12500.0 gives "12K" and
 * 999.0 gives "0K". Values past Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE before "K" is
 * appended.
 */
private fun formatK(double: Double): String {
    return "${(double / 1000).toInt()}K"
}
