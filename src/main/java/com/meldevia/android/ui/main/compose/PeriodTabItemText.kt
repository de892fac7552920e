/*
 * Renders one period tab's label: the description of the TimeInterval at the given index, in a
 * bold typography style.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.meldevia.android.data.network.constant.TimeInterval
import com.meldevia.android.ui.theme.CustomTheme

internal class PeriodTabItemText(
    private val tabs: List<TimeInterval>,
    private val index: Int
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Text(
            text = tabs[index].description,
            style = CustomTheme.typography.s12_bold_l16
        )
    }
}
