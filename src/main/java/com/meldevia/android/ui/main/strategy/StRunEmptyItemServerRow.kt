/*
 * Lays out one server within a row: its formatted name at the start and, at the end, either its
 * expiry date or a permanent label.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.format
import com.meldevia.android.util.formatTo

@Composable
fun RowScope.StRunEmptyItemServerRow(server: ServerStatus.Server) {
    // Both texts share the same bold primary-colored style, so name and date read as one line.
    Text(
        text = server.serverName.format(3),
        style = CustomTheme.typography.s12_bold_l16.copy(
            color = CustomTheme.customColors.primary
        ),
    )
    // The weighted spacer takes all leftover row width and pushes the date to the far end; weight
    // needs the RowScope receiver.
    Spacer(modifier = Modifier.weight(1f))
    // An end time of -1 marks a server without expiry
    Text(
        text = if(server.endTime == -1L) stringResource(R.string.permanent)
        else server.endTime.formatTo("yyyy/MM/dd"),
        style = CustomTheme.typography.s12_bold_l16.copy(
            color = CustomTheme.customColors.primary
        ),
    )
}
