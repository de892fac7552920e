/*
 * Builds the bottom bar as a MainActivity extension so item icons and labels can receive the
 * activity. Clicks go through DashboardItemClickAction, which gets the callback and the item;
 * DashboardItemClickNoOp is the default callback.
 */
package com.meldevia.android.ui.main

import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import com.meldevia.android.ui.main.compose.BottomNavData
import com.meldevia.android.ui.theme.CustomTheme
import androidx.compose.material.BottomNavigation as MaterialBottomNavigation

/**
 * The main screen's bottom bar: one item per tab, the one whose route is currentDest selected.
 */
@Composable
internal fun MainActivity.BottomNavigation(
    items: List<BottomNavData>,
    currentDest: String?,
    onItemClick: (String) -> Unit = DashboardItemClickNoOp
) {
    // Material's bar is imported as MaterialBottomNavigation because this function has the same
    // name.
    MaterialBottomNavigation(backgroundColor = CustomTheme.customColors.backgroundHighlight) {
        items.forEach { item ->
            val selected = currentDest == item.route
            BottomNavigationItem(
                selected = selected,
                onClick = DashboardItemClickAction(onItemClick, item),
                icon = { DashboardItemIcon(item, selected, this@BottomNavigation) },
                label = { DashboardItemLabel(this@BottomNavigation, item) },
                selectedContentColor = CustomTheme.customColors.highlight,
                unselectedContentColor = CustomTheme.customColors.second
            )
        }
    }
}
