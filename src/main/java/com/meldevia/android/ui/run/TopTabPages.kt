/*
 * Renders one of four fixed page contents inside a full-size column with the theme's gray
 * background, top-aligned and horizontally centered. The page index passed in chooses which
 * content is shown.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldevia.android.ui.theme.CustomTheme

internal class TopTabPages(
    private val tab1: @Composable () -> Unit,
    private val tab2: @Composable () -> Unit,
    private val tab3: @Composable () -> Unit,
    private val tab4: @Composable () -> Unit,
) {

    @Composable
    operator fun invoke(page: Int) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = CustomTheme.customColors.backgroundGray),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Indices 0 to 3 map to tab1 to tab4. Each branch compares against a different
            // constant, so at most one matches. Any other value, such as 4 or -1, leaves the
            // column empty.
            if (page == 0) tab1()

            if (page == 1) tab2()

            if (page == 2) tab3()

            if (page == 3) tab4()
        }
    }
}
