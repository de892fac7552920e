/*
 * Holds a stored composable lambda that shows a two-line block in a top- and start-aligned Column.
 * A primary-coloured title from use_google_auth sits above a secondary-coloured tip from
 * use_google_auth_tip. The pair has 16 dp side padding and 8 dp above and below.
 */
package com.meldevia.android.ui.security

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme

internal val `lambda-1`: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Zero bottom padding here plus zero top padding on the tip leaves no gap between the two
        // lines.
        val titleModifier: Modifier = Modifier.padding(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 0.dp
        )
        // TextOverflow.Visible lets text that exceeds its bounds be drawn rather than clipped or
        // ellipsized.
        Text(
            text = stringResource(id = R.string.use_google_auth),
            modifier = titleModifier,
            style = CustomTheme.typography.s12_regular_l18.copy(color = CustomTheme.customColors.primary),
            overflow = TextOverflow.Visible
        )
        val tipModifier: Modifier = Modifier.padding(
            start = 16.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 8.dp
        )
        // Uses the title's style with only its colour swapped via copy.
        Text(
            text = stringResource(id = R.string.use_google_auth_tip),
            modifier = tipModifier,
            style = CustomTheme.typography.s12_regular_l18.copy(color = CustomTheme.customColors.second),
            overflow = TextOverflow.Visible
        )
    }
}
