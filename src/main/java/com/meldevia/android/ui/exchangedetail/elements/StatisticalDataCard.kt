/*
 * Draws a full-width rounded card with a header row, a divider and caller-supplied content beneath
 * it. The header holds a bold title and three icon buttons for edit, delete and refresh. Each icon
 * runs the matching callback when clicked.
 */
package com.meldevia.android.ui.exchangedetail.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.shapes

/**
 * None of the three callbacks runs while composing; each runs only when its icon is clicked.
 */
@Composable
fun StatisticalDataCard(
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onRefresh: () -> Unit,
    Slot: @Composable () -> Unit
) {
    // Each pair links a drawable to its click handler, and the list order sets the left-to-right
    // order of the icons. Adding a pair adds an icon, with spacing handled by the loop below.
    val operateList = listOf(
        R.drawable.ic_exchange_edit to onEdit,
        R.drawable.ic_exchange_delete to onDelete,
        R.drawable.ic_exchange_refresh to onRefresh,
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = CustomTheme.customColors.backgroundHighlight,
                shape = CustomTheme.shapes.round_dp_10
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all width the icons leave free, so the icons stay at the
            // right end and a long title wraps instead of squeezing them.
            Text(
                text = stringResource(id = R.string.statistical_data),
                modifier = Modifier
                    .weight(1f),
                style = CustomTheme.typography.s14_bold_l16.copy(color = CustomTheme.customColors.primary)
            )

            Row(
                modifier = Modifier, horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                operateList.forEachIndexed { index, pair ->
                    if (index != 0) {
                        // No spacer goes before the first icon, so the three icons get two 16dp
                        // gaps and none at the edges.
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    Icon(
                        painter = painterResource(id = pair.first),
                        contentDescription = null,
                        modifier = Modifier
                            .clip(shapes.medium)
                            .clickable { pair.second() },
                        tint = CustomTheme.customColors.light
                    )
                }
            }
        }

        Divider(
            color = CustomTheme.customColors.split
        )

        // Slot is composed last in the column, so its content sits below the divider on the same
        // highlighted background.
        Slot()
    }
}
