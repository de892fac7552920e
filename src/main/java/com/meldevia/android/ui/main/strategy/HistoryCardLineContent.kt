/*
 * Shows a history strategy's bot name in bold primary-colored text, followed by a spacer that
 * fills the rest of the row.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldevia.android.data.network.model.strategy.HistoryStrategy
import com.meldevia.android.ui.theme.CustomTheme

private class HistoryCardLineContent(private val strategy: HistoryStrategy) {

    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = strategy.botName,
            style = CustomTheme.typography.s14_bold_l16.copy(
                color = CustomTheme.customColors.primary,
            )
        )

        // A weight of 1f takes all leftover row width, so unweighted siblings placed after this
        // content are pushed to the row's end.
        Spacer(Modifier.weight(1f))
    }
}
