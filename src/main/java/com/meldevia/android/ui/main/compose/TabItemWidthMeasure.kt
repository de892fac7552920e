/*
 * Text-layout callback that copies the measured pixel width of the text onto the tab item.
 */
package com.meldevia.android.ui.main.compose

import androidx.compose.ui.text.TextLayoutResult
import com.meldevia.android.common.TabItem

internal class TabItemWidthMeasure(
    private val tabItem: TabItem
) : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {
        // Assigns only when the width differs from the stored value.
        if (tabItem.width != it.size.width) {
            tabItem.width = it.size.width
        }
    }
}
