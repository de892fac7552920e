/*
 * Draws a header row with a back arrow at the start and a title centered over the full width.
 * Tapping the arrow calls onClick, and text fills the title.
 */
package com.meldevia.android.ui.exchangedetail.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.shapes

@Composable
fun BackTitle(
    text: String,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The clip comes before clickable, so the press ripple stays inside the medium shape. Only
        // the icon responds to taps, not the whole bar. With a null content description, screen
        // readers get no label for it.
        Icon(
            painter = painterResource(id = R.drawable.ic_left_arror),
            contentDescription = null,
            modifier = Modifier.clip(shapes.medium).clickable { onClick() },
            tint = CustomTheme.customColors.primary,
        )
        // The Row and the icon share the Box, so they overlap. The Row spans the full width and
        // centers the title across the whole bar. Its 24dp inset on both sides keeps the text off
        // the edges.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = text,
                style = CustomTheme.typography.s16_bold_l16.copy(
                    color = CustomTheme.customColors.primary,
                )
            )
        }
    }
}
