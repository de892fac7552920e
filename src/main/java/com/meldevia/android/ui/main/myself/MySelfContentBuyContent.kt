/*
 * Draws a padded row that holds a tip text and a confirm-style button stacked on the left, and a
 * fixed-size image on the right. Tapping the button runs the caller's clickMemberShip callback.
 * The composable keeps no state, so the only output is that callback. The tip colour is picked
 * from whether the custom theme reports dark mode.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.main.strategy.DialogConfirmButton
import com.meldevia.android.ui.theme.COLOR_7A8290
import com.meldevia.android.ui.theme.COLOR_808080
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun MySelfContentBuyContent(
    clickMemberShip: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the column all the row width the 54dp image does not use, so long tip
        // text wraps instead of pushing the image out. The 8dp end padding keeps the text and
        // button off the image.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.subscribe_member_tip),
                modifier = Modifier.padding(bottom = 8.dp),
                style = CustomTheme.typography.s10_regular_l15.copy(
                    color = if (CustomTheme.isInDarkTheme()) COLOR_7A8290 else COLOR_808080
                )
            )
            // Arguments after the named buttonText are positional, so they must stay in
            // DialogConfirmButton's parameter order.
            DialogConfirmButton(
                modifier = Modifier
                    .height(30.dp)
                    .wrapContentWidth(),
                buttonText = stringResource(id = R.string.subscribe_member),
                false,
                PaddingValues(horizontal = 16.dp, vertical = 0.dp),
            ) {
                // The trailing lambda is the button's click handler and does nothing but forward
                // to clickMemberShip.
                clickMemberShip()
            }
        }
        Image(
            painterResource(id = R.drawable.ic_golden_hat),
            null,
            modifier = Modifier.size(54.dp, 64.dp)
        )

    }
}
