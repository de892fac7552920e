/*
 * Wraps a click callback and one nav item into a no-argument function that passes that item's
 * route.
 */
package com.meldevia.android.ui.main

import com.meldevia.android.ui.main.compose.BottomNavData

internal data class DashboardItemClickAction(
    private val onItemClick: (String) -> Unit,
    private val item: BottomNavData
) : () -> Unit {
    override fun invoke() = onItemClick(item.route)

}
