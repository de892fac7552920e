/*
 * Lays out the shared frame of the new-IP-address screen: a full-size column on the highlight
 * background, placed below the status bar. It shows a logo, a centered title, two start-aligned
 * message lines, and then whatever Content the caller passes. Items stack from the top and are
 * centered horizontally, with fixed spacers between the groups.
 */
package com.meldevia.android.ui.loginipdetect.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun ScaffoldIpDetect(
    Content: @Composable () -> Unit,
) {
    // Modifier order matters here. The background comes before statusBarsPadding, so the color
    // also fills the status-bar area, while the content is pushed below it and then inset by the
    // explicit paddings.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = CustomTheme.customColors.backgroundHighlight)
            .statusBarsPadding()
            .padding(
                start = dimensionResource(R.dimen.dp_16),
                end = dimensionResource(R.dimen.dp_16),
                top = 24.dp,
                bottom = dimensionResource(R.dimen.dp_63)
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        //logo
        Image(
            painter = painterResource(id = R.drawable.ic_atp_logo),
            contentDescription = "",
            modifier = Modifier
                .size(dimensionResource(R.dimen.dp_44))
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_40)))

        // IntrinsicSize.Max sizes the text to its widest unwrapped line, capped by the column
        // width. TextAlign.Center then centers lines within that block, and the column centers the
        // block itself.
        Text(
            text = stringResource(id = R.string.new_ip_address_detected),
            modifier = Modifier.width(IntrinsicSize.Max),
            color = CustomTheme.customColors.primary,
            textAlign = TextAlign.Center,
            style = CustomTheme.typography.s22_bold_l20
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_16)))
        // The two message texts have no spacer between them, so they stack directly.
        // TextAlign.Start aligns lines within each block, while the column still centers each
        // block horizontally.
        Text(
            text = stringResource(id = R.string.ip_detect_msg1),
            modifier = Modifier.width(IntrinsicSize.Max),
            color = CustomTheme.customColors.second,
            textAlign = TextAlign.Start,
            style = CustomTheme.typography.s14_medium_l21
        )
        Text(
            text = stringResource(id = R.string.ip_detect_msg2),
            modifier = Modifier.width(IntrinsicSize.Max),
            color = CustomTheme.customColors.second,
            textAlign = TextAlign.Start,
            style = CustomTheme.typography.s14_medium_l21
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_16)))

        // Content is a plain composable slot, yet anything it emits becomes a child of this
        // column. It therefore sits below the last spacer, centered horizontally, above the dp_63
        // bottom padding.
        Content()
    }
}
