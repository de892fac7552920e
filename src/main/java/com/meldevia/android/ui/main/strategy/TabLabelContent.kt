/*
 * Composable tab label that draws the tab item's name in bold and, after each text layout, stores
 * the measured pixel width back on the item.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.meldevia.android.common.TabItem
import com.meldevia.android.ui.theme.CustomTheme

class TabLabelContent(private val tabItem: TabItem) {
    @Composable
    operator fun invoke() {
        Text(
            text = tabItem.name,
            onTextLayout = {
                // Keep the tab item's width in sync with the rendered label width
                val width1: Int = it.size.width
                if (tabItem.width != width1) {
                    tabItem.width = width1
                }
            },
            style = CustomTheme.typography.s12_bold_l20
        )
    }
}
