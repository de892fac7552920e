/*
 * Renders a 44dp highlighted strip with a text clipped to two lines, an underlined "more" link and
 * an icon, and lets the user open a bottom dialog showing the full text beside a larger copy of
 * the icon. One remembered boolean drives both parts: tapping the link toggles it, the dialog's
 * close callback clears it, and the dialog is composed only while it is true. A preview wraps the
 * strip in the theme with sample resources.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun TopInfo(
    text: String,
    icon: Painter,
) {
    // remember keeps the flag across recompositions of this call only, so it starts false again
    // whenever TopInfo re-enters composition.
    var expanded by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .height(44.dp)
            .background(CustomTheme.customColors.backgroundHighlight)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text-and-link group all the width the icon leaves, which keeps the
        // icon pinned at the right end of the strip.
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight here gives the text whatever width the link does not need; long text is
            // cut to two lines with an ellipsis, and the dialog is where the full string can be
            // read.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = text,
                style = CustomTheme.typography.s10_regular_l15.copy(color = CustomTheme.customColors.second),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // Because the tap target fills the strip's height, a tap anywhere in the 44dp height
            // beside the link toggles the dialog, not just on the word itself.
            Row(
                modifier = Modifier
                    .clickable { expanded = !expanded }
                    .fillMaxHeight()
                    .padding(start = 2.dp, end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.recommendation_more),
                    color = CustomTheme.customColors.highlight,
                    style = CustomTheme.typography.s10_regular_l15,
                    textDecoration = TextDecoration.Underline
                )
            }
        }
        // The icon is drawn at its intrinsic size here, unlike the fixed 60dp used in the dialog.
        Image(painter = icon, contentDescription = "")
    }
    if (expanded) {
        // An empty title lambda leaves the dialog without a heading, and onClose resets the flag
        // so the dialog leaves composition on the next recomposition.
        BottomDialog(
            title = {},
            onClose = { expanded = false },
            content = {
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 28.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // No maxLines here, so the whole text is shown, and its weight keeps the 16dp
                    // gap and 60dp icon in the row.
                    Text(
                        text = text,
                        style = CustomTheme.typography.s12_medium_l18.copy(color = CustomTheme.customColors.second),
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painter = icon,
                        contentDescription = "",
                        modifier = Modifier.size(60.dp)
                    )
                }
            })
    }
}

@Composable
@Preview
fun TopInfoPreview() {
    // The theme wrapper is needed because TopInfo reads its colors and typography from
    // CustomTheme.
    CustomTheme {
        TopInfo(
            text = stringResource(id = R.string.str_copywriting),
            icon = painterResource(
                id = R.drawable.recommend_tips_warning_icon,
            ),
        )
    }
}
