/*
 * Holds the icon lookup used by the service section and a private row wrapper. getIconResList maps
 * a group id from 1 to 4 to ten drawable ids in a fixed order. ServiceContent reads slots 0 to 4
 * for its five fixed cells and slot index + 5 for each extra service, so at most five extra
 * services per group have an icon. ServiceRow lays out a full-width row with side and bottom
 * padding around any content.
 */
package com.meldevia.android.ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldevia.android.R

// Icon resources for the given membership group; empty for any other group id.
internal fun getIconResList(groupId: Long?): List<Int> {
    // A new list is built on every call, and the caller sees it only through the read-only List
    // type.
    val resList = mutableListOf<Int>()
    // A null groupId matches no branch either, so it also returns an empty list and callers must
    // handle having no icons.
    when (groupId) {
        // All four branches list the same ten icon kinds in the same order, so index i picks the
        // same kind of icon in every group. Add or reorder entries in all branches together.
        1L -> {
            // The slot order ServiceContent relies on is 0 for the fee, 1 for max investment, 2
            // for running strategies, 3 for stars and 4 for the AI count, then 5 to 9 for extra
            // services in list order.
            resList.add(R.drawable.ic_basic_crown)
            resList.add(R.drawable.ic_basic_chart)
            resList.add(R.drawable.ic_basic_cuby)
            resList.add(R.drawable.ic_basic_star)
            resList.add(R.drawable.ic_basic_ai)
            resList.add(R.drawable.ic_basic_line)
            resList.add(R.drawable.ic_basic_earphone)
            resList.add(R.drawable.ic_basic_hat)
            resList.add(R.drawable.ic_basic_person)
            resList.add(R.drawable.ic_basic_sample)
        }
        // Group id 2 uses the advanced icon set in the same slot order.
        2L -> {
            resList.add(R.drawable.ic_advanced_crown)
            resList.add(R.drawable.ic_advanced_chart)
            resList.add(R.drawable.ic_advanced_cuby)
            resList.add(R.drawable.ic_advanced_star)
            resList.add(R.drawable.ic_advanced_ai)
            resList.add(R.drawable.ic_advanced_line)
            resList.add(R.drawable.ic_advanced_earphone)
            resList.add(R.drawable.ic_advanced_hat)
            resList.add(R.drawable.ic_advanced_person)
            resList.add(R.drawable.ic_advanced_sample)
        }
        // Group id 3 uses the pro icon set in the same slot order.
        3L -> {
            resList.add(R.drawable.ic_pro_crown)
            resList.add(R.drawable.ic_pro_chart)
            resList.add(R.drawable.ic_pro_cuby)
            resList.add(R.drawable.ic_pro_star)
            resList.add(R.drawable.ic_pro_ai)
            resList.add(R.drawable.ic_pro_line)
            resList.add(R.drawable.ic_pro_earphone)
            resList.add(R.drawable.ic_pro_hat)
            resList.add(R.drawable.ic_pro_person)
            resList.add(R.drawable.ic_pro_sample)
        }
        // Group id 4 uses the VIP icon set in the same slot order.
        4L -> {
            resList.add(R.drawable.ic_vip_crown)
            resList.add(R.drawable.ic_vip_chart)
            resList.add(R.drawable.ic_vip_cuby)
            resList.add(R.drawable.ic_vip_star)
            resList.add(R.drawable.ic_vip_ai)
            resList.add(R.drawable.ic_vip_line)
            resList.add(R.drawable.ic_vip_earphone)
            resList.add(R.drawable.ic_vip_hat)
            resList.add(R.drawable.ic_vip_person)
            resList.add(R.drawable.ic_vip_sample)
        }
    }
    return resList
}

// ========== 高级服务行 ==========

@Composable
private fun ServiceRow(
    content: @Composable () -> Unit
) {
    // Only bottom padding is set, so stacked rows sit 16dp apart without doubling the gap.
    // SpaceBetween pushes the first and last children to the edges, and Top aligns children of
    // unequal height by their top edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The content is a plain composable lambda rather than a RowScope one, so its children
        // cannot use Row-only modifiers such as weight, though they are still laid out as Row
        // children.
        content()
    }
}
