/*
 * Draws a full-width row of two equal tappable halves, each a tinted rounded label with a
 * decorative icon at its right end, and sends taps to the membership or server callback without a
 * ripple. After layout, the left label's pixel height is converted to Dp and stored in state. The
 * right label is sized to that height so both labels line up. On first composition the stored
 * height is 0.dp, so the right label has zero height until the left label's layout pass writes the
 * state and triggers a recomposition.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.clickableNoRipple
import com.meldevia.android.ui.theme.CustomTheme

// The VIP membership and server row of the profile screen, which holds two tappable halves
// and their decorations.
@Composable
internal fun MyselfVipMemberAndServer(
    clickMemberShip: () -> Unit,
    clickBuyServer: () -> Unit
) {
    // Height measured from the membership half, reused by the server half
    var lengthHeight : Dp by remember { mutableStateOf(0.dp) }
    // The density receiver lets the pixel height be turned into Dp on the current screen, e.g. 60
    // px at density 3.0 becomes 20.dp.
    with(LocalDensity.current){
        // The two weighted boxes take all the width left after the 16dp spacer, so each gets half
        // of it, e.g. 172dp each on a 360dp-wide row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // CenterStart places the label at the left, while the hat icon overrides this with its
            // own CenterEnd alignment.
            Box(
               modifier = Modifier
                   .weight(1f)
                   .clickableNoRipple { clickMemberShip.invoke() },
                contentAlignment = Alignment.CenterStart
            ) {
                // The end padding adds no height, so the reported height is the text line plus its
                // 5dp top and bottom padding. Clipping after the padding rounds only the tinted
                // area and leaves a 10dp gap for the icon.
                Surface(
                    modifier = Modifier
                        .onGloballyPositioned {
                            // Writing an equal Dp value does not trigger recomposition, because
                            // mutableStateOf compares values structurally.
                            lengthHeight = it.size.height.toDp()
                        }
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(end = 10.dp)
                        .clip(RoundedCornerShape(6.dp)),
                    color = CustomTheme.customColors.buttonConfirmBackground.copy(.15F),
                ) {
                    // The 24dp end padding keeps the label text clear of the icon at the right
                    // end.
                    AtpText(
                        text = stringResource(id = R.string.my_membership),
                        modifier = Modifier.padding(start = 16.dp, top = 5.dp, end = 24.dp, bottom = 5.dp),
                        style = CustomTheme.typography.s12_medium_l20.copy(
                            color = CustomTheme.customColors.buttonConfirmBackground
                        ),
                    )
                }
                // CenterEnd puts the icon's right edge on the box's right edge, and the 5dp offset
                // pushes it into the spacer. ContentScale.None draws it at intrinsic size, and the
                // null description keeps it out of accessibility.
                Image(modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = 5.dp),
                    painter = painterResource(id = R.drawable.ic_golden_hat),
                    contentDescription = null,
                    contentScale = ContentScale.None)
            }
            // Gap between the two halves.
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clickableNoRipple { clickBuyServer.invoke() },
                contentAlignment = Alignment.CenterEnd
            ) {
                // The height comes from the left label, and the background is applied after the
                // clip so the tint follows the rounded corners.
                Column(
                    modifier = Modifier
                        .height(lengthHeight)
                        .fillMaxWidth()
                        .padding(end = 10.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(CustomTheme.customColors.buttonAddBackground.copy(.15f)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Same padding and style as the membership label, tinted with the add-button
                    // colour instead.
                    AtpText(
                        text = stringResource(id = R.string.purchasing_a_server),
                        modifier = Modifier.padding(start = 16.dp, top = 5.dp, end = 24.dp, bottom = 5.dp),
                        style = CustomTheme.typography.s12_medium_l20.copy(
                            color = CustomTheme.customColors.buttonAddBackground
                        ),
                    )
                }
                // The zero offset leaves the coin at the box's CenterEnd position, flush with the
                // right edge.
                Image(modifier = Modifier
                    .offset(x = 0.dp),
                    painter = painterResource(id = R.drawable.ic_golden_coin),
                    contentDescription = null,
                    contentScale = ContentScale.None)
            }
        }
    }
}
