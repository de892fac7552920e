/*
 * Draws a header bar of four sort controls above a lazy list of position history. Each control
 * reads the sort key and sort direction held by StrategyRunDetailViewModel and writes them back
 * when its icon is tapped. After each tap it starts a reload through strategyPositionHis, then
 * scrolls the passed list state back to the first item. Only the control whose key matches the
 * current sort key shows an ascending or descending icon.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.common.withTheme
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.launchX

/**
 * The LazyListState is passed through only so that each item can scroll the list to the top after
 * re-sorting.
 */
@Composable
internal fun SortRow(state: LazyListState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = CustomTheme.customColors.backgroundHighlight)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keys 1 to 4 are compared with positionHisSortBy, and 4 is hard-coded as the fallback
        // column in SortItem, so these numbers must stay in step.
        SortItem(stringResource(R.string.pair), 1, state)
        // Volume uses key 2 and so takes part in the same cycle as pair: it starts descending,
        // then goes ascending, then falls back to created descending.
        SortItem(stringResource(R.string.volume), 2, state)
        SortItem(stringResource(R.string.status), 3, state)
        SortItem(stringResource(R.string.created), 4, state)
    }
}

@Composable
private fun SortItem(name: String, itemSortBy: Int, state: LazyListState) {
    // Every item asks for the view model from the same owner, so all four columns share one sort
    // state.
    val viewModel: StrategyRunDetailViewModel = hiltViewModel()
    // The scope is tied to this item, so a reload still running is cancelled if the header leaves
    // the composition.
    val scope = rememberCoroutineScope()
    // Destructuring gives the current value and its setter. The click handler below decides from
    // the values read during this composition.
    val (currentSortBy, currentSortBySetter) = viewModel.positionHisSortBy
    val (currentSortDir, currentSortDirSetter) = viewModel.positionHisSortDir
    // Each withTheme call receives two drawable ids, one with the _dark suffix, and the value it
    // returns is the one used.
    val icSortAsc = withTheme({ R.drawable.ic_sort_asc }, { R.drawable.ic_sort_asc_dark })
    val icSortDesc = withTheme({ R.drawable.ic_sort_desc }, { R.drawable.ic_sort_desc_dark })
    val icSort = withTheme({ R.drawable.ic_sort }, { R.drawable.ic_sort_dark })
    val currentColor = CustomTheme.customColors
    // Only the active column shows a direction (1 ascending, 2 descending); the rest show the
    // neutral icon.
    val currentImageRes =
        if (currentSortBy == itemSortBy) {
            when (currentSortDir) {
                1 -> {
                    icSortAsc
                }

                2 -> {
                    icSortDesc
                }

                else -> {
                    icSort
                }
            }
        } else {
            icSort
        }
    // wrapContentSize keeps each item only as wide as its label and icon, so the parent's
    // SpaceBetween can spread the four items evenly.
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = name,
            style = CustomTheme.typography.s12_bold_l16.copy(color = currentColor.second),
        )
        // Only the image is clickable; tapping the label text does nothing.
        Image(
            painter = painterResource(currentImageRes),
            contentDescription = "",
            modifier =
            Modifier.clickable {
                // New column starts descending, descending turns ascending,
                // ascending falls back to "created" descending.
                if (currentSortBy == itemSortBy) {
                    // Example: with volume (2) ascending, a tap sets descending and key 4, so
                    // created becomes active. With created descending, a tap gives ascending;
                    // another tap gives descending again.
                    when (currentSortDir) {
                        1 -> {
                            // Only a non-"created" column jumps to key 4; "created" itself just
                            // flips between descending and ascending, so it never leaves the
                            // cycle.
                            if (currentSortBy != 4) {
                                currentSortDirSetter(2)
                                currentSortBySetter(4)
                            } else {
                                currentSortDirSetter(2)
                            }
                        }

                        2 -> {
                            currentSortDirSetter(1)
                        }

                        else -> {
                            // Any direction other than 1 or 2 is treated like descending and moves
                            // to ascending.
                            currentSortDirSetter(1)
                        }
                    }
                } else {
                    // Switching columns always starts descending, whatever the previous direction
                    // was.
                    currentSortBySetter(itemSortBy)
                    currentSortDirSetter(2)
                }
                // Reload first, then jump to the top so the first visible row belongs to the new
                // order.
                scope.launchX {
                    // Inside the coroutine, scrollToItem runs only after strategyPositionHis
                    // returns, so the scroll follows the reload request rather than racing it.
                    viewModel.strategyPositionHis()
                    state.scrollToItem(0)
                }
            },
        )
    }
}
