/*
 * Draws a button label: a composable called in a RowScope that shows the stored name as AtpText in
 * one fixed theme typography style.
 */
package com.meldevia.android.ui.investment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.CustomTheme

class MultiSelectButtonContent(
    private val txName: String
) {
    @Composable
    operator fun RowScope.invoke() {
        AtpText(
            text = txName,
            style = CustomTheme.typography.s12_bold_l18
        )
    }
}
