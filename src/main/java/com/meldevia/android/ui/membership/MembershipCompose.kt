/*
 * Compose functions that draw the membership screen's level header. CurrentLevel gets its
 * MembershipViewModel through Hilt and reads the end time and group id from it, plus the stored
 * user email from its preferences helper. It then lays out an avatar, the name and level icon, and
 * an optional expiry line. CurrentVIPInfo reads no state: it places a large level title beside two
 * stacked pill badges whose text is fixed in the layout.
 */
package com.meldevia.android.ui.membership

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.colorApprove
import com.meldevia.android.ui.theme.darkGray
import com.meldevia.android.ui.theme.purple
import com.meldevia.android.ui.theme.white
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.emailName
import com.meldevia.android.util.emailPrefix
import com.meldevia.android.util.formatTo

// Current-level badge on the membership screen: an avatar with the email prefix, the user's
// name with the VIP level icon, and the expiry date while a paid group (1..4) is still active.
@Composable
fun CurrentLevel() {
    // hiltViewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so other
    // composables under the same owner share this state.
    val viewModel: MembershipViewModel = hiltViewModel()
    val (endTime) = viewModel.endTime
    val (groupId) = viewModel.groupId

    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A 44dp box clipped with 22dp corners, half its size, renders as a circle behind the
        // email prefix.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(whitePure),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = viewModel.preferencesHelper.getUserEmail()?.emailPrefix() ?: "--",
                style = CustomTheme.typography.s14_bold_l20.copy(color = darkGray)
            )
        }
        Spacer(Modifier.width(10.dp))
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = viewModel.preferencesHelper.getUserEmail()?.emailName() ?: "--",
                    style = CustomTheme.typography.s14_bold_l20.copy(color = whitePure),
                    modifier = Modifier.padding(end = 8.dp)
                )
                Image(
                    painter = painterResource(id = viewModel.getVipLevelIcon()),
                    contentDescription = ""
                )
            }

            // The expiry line shows only for groups 1 through 4, and only while endTime in epoch
            // milliseconds is still ahead of now. For example, groupId 0 or 5, or a past endTime,
            // hides it. The clock is read only during composition, so the line stays until the
            // next recomposition even after the time passes.
            if (groupId >= 1 && groupId <5 && endTime > System.currentTimeMillis()) {
                // The localized label is joined with ": " and the end time formatted as
                // day/month/four-digit year.
                Text(
                    text = stringResource(id = R.string.membership_expires_on) + ": " + endTime.formatTo("dd/MM/yyyy"),
                    style = CustomTheme.typography.s10_medium_l20.copy(color = whitePure)
                )
            }
        }
    }
}


@Composable
fun CurrentVIPInfo(modifier: Modifier) {
    // The caller's modifier is extended with wrapContentSize, and bottom alignment lines the badge
    // column up with the bottom of the title.
    Row(
        modifier = modifier
            .wrapContentSize(),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = "VIP2",
            style = CustomTheme.typography.s28_bold_l32.copy(color = whitePure),
            modifier = Modifier.wrapContentSize()
        )
        Spacer(Modifier.width(18.dp))
        // A fixed 24dp height holds both badges and the 2dp spacer between them.
        Column(
            modifier = Modifier.height(24.dp)
        ) {
            // Modifier order matters here. The first vertical padding sits outside the clip as a
            // 1dp margin, the background fills the clipped rounded shape, and the trailing
            // horizontal padding insets the text inside the pill.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(vertical = 1.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(colorApprove)
                    .padding(horizontal = 8.dp),
            ) {
                Text(
                    text = "Expires on 01/07/2025",
                    style = CustomTheme.typography.s10_bold_l20.copy(color = white)
                )
            }
            Spacer(Modifier.height(2.dp))
            // Same pill recipe with the colours inverted: white fill and purple text.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(vertical = 1.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .background(white)
                    .padding(horizontal = 8.dp),
            ) {
                Text(
                    text = "Automatically renewed",
                    style = CustomTheme.typography.s10_bold_l20.copy(color = purple)
                )
            }
        }

    }
}
