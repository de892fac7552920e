/*
 * Grid cell renderer that turns an item index into a MenuItemCompose for the matching menu entry,
 * passing clicks on to openClick.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.meldevia.android.data.others.MenuItem
import com.meldevia.android.ui.theme.CustomTheme

class DashboardMenuItemCell(
    private val menuItems: List<MenuItem>,
    private val openClick: (String) -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
    /**
     * The index must lie within menuItems or the lookup throws. Keying remember on openClick keeps
     * one click lambda across recompositions until openClick changes.
     */
    @Composable
    override fun invoke(scope: LazyGridItemScope, it: Int) = MenuItemCompose(
        icon = menuItems[it].icon,
        title = menuItems[it].text,
        onMenuItemClick = remember(openClick) { { text: String -> openClick(text) } },
        highlight = CustomTheme.customColors.highlight
    )
}
