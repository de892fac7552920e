/*
 * Shows a tab item's name as text. Each time the text is laid out, TabItemWidthMeasure records its
 * width on the item.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.meldevia.android.common.TabItem
import com.meldevia.android.ui.theme.CustomTheme

internal class TabItemLabel(private val tabItem: TabItem) {

    @Composable
    operator fun invoke() {
        Text(
            text = tabItem.name,
            style = CustomTheme.typography.s12_bold_l20,
            onTextLayout = TabItemWidthMeasure(tabItem)
        )
    }
}
