/*
 * Draws one tappable menu cell, with the icon tinted in the caller's highlight colour above the
 * title in the theme's primary colour. The cell reports a tap by passing its title string back to
 * onMenuItemClick, so callers tell cells apart by their title text.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.theme.CustomTheme

/**
 * One cell of a menu grid: its icon over its title; a tap passes the title on.
 */
@Composable
fun MenuItemCompose(icon: Int, title: String, onMenuItemClick: (String) -> Unit, highlight: Color) {
    // clickable comes before padding, so the 8 dp padding around the icon and title is also part
    // of the touch area.
    Column(
        modifier = Modifier
            .clickable { onMenuItemClick(title) }
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is null, so screen readers skip the icon and read only the title
        // below it.
        Icon(painterResource(icon), contentDescription = null, tint = highlight, modifier = Modifier.size(24.dp))
        Text(title, style = CustomTheme.typography.s12_medium_l16, color = CustomTheme.customColors.primary)
    }
}
