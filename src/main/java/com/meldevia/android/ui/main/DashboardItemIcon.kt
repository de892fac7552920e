/*
 * Draws one bottom-nav icon, picking its drawable from the current theme and whether the item is
 * selected.
 */
package com.meldevia.android.ui.main

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.meldevia.android.ui.main.compose.BottomNavData
import com.meldevia.android.ui.theme.CustomTheme

/**
 * icon 目标
 */
@Composable
internal fun DashboardItemIcon(item: BottomNavData, selected: Boolean, activity: MainActivity) {
    Icon(
        painter = painterResource(
            id = when {
                // The theme check comes first, so in light theme the selection state never changes
                // the drawable; only dark theme switches between the two resources below.
                !CustomTheme.isInDarkTheme() -> item.unselectLightIconId
                selected -> item.selectLightIconId
                else -> item.unselectDarkIconId
            }
        ),
        contentDescription = activity.getString(item.title),
        tint = when {
            // Color.Unspecified leaves the drawable's own colors untinted.
            selected -> CustomTheme.customColors.highlight
            else -> Color.Unspecified
        }
    )
}
