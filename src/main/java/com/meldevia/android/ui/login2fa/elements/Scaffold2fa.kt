/*
 * Lays out the shared frame of the two-factor screen: a full-screen column on the highlight
 * background, inset below the status bar, that stacks a logo, a centred title, a left-aligned
 * instruction line and then whatever the caller passes as Content. The caller supplies only the
 * part below the instructions, so fields and buttons placed there take on the column's horizontal
 * centring and its side padding.
 */
package com.meldevia.android.ui.login2fa.elements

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
fun Scaffold2fa(
    Content: @Composable () -> Unit
) {
    // statusBarsPadding comes before padding, so the 24 dp top gap is measured from below the
    // status bar rather than from the screen edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CustomTheme.customColors.backgroundHighlight)
            .statusBarsPadding()
            .padding(
                start = dimensionResource(R.dimen.dp_16),
                end = dimensionResource(R.dimen.dp_16),
                top = 24.dp,
                bottom = dimensionResource(R.dimen.dp_63)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_atp_logo),
            contentDescription = "",
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.dp_44)),
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_40)))

        // IntrinsicSize.Max makes each text as wide as its single-line width, capped by the
        // column, so a short line is centred by the column rather than spanning it.
        Text(
            text = stringResource(id = R.string._2fa_confirmation),
            modifier = Modifier
                .width(IntrinsicSize.Max),
            color = CustomTheme.customColors.primary,
            textAlign = TextAlign.Center,
            style = CustomTheme.typography.s22_bold_l20
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_16)))

        Text(
            text = stringResource(id = R.string.enter_the_2fa_code_in_the_field_below_to_continue_working),
            modifier = Modifier
                .width(IntrinsicSize.Max),
            color = CustomTheme.customColors.second,
            textAlign = TextAlign.Start,
            style = CustomTheme.typography.s14_medium_l21
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_16)))


        // Content is drawn last, right under the instruction text and its spacer, and
        // Arrangement.Top leaves any spare height below it.
        Content.invoke()
    }
}
