/*
 * Renders a vertical list of label and value pairs, each preceded by a small round gradient dot.
 * The dot's brush is picked from a palette by the item's position. Items appear in the order given
 * inside one Column, with a fixed gap only between neighbours. Each row places the dot beside a
 * two-line text column, label above value, both styled from the custom theme.
 */
package com.meldevia.android.ui.backtest.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.theme.COLOR_LINEAR_2FC4F3_00DFA4
import com.meldevia.android.ui.theme.COLOR_LINEAR_EBDCFF_E1C9FF
import com.meldevia.android.ui.theme.COLOR_LINEAR_F3BA2F_FC8800
import com.meldevia.android.ui.theme.COLOR_LINEAR_FFA4A9_FD8586
import com.meldevia.android.ui.theme.CustomTheme

/**
 * 按顺序显示名称与数值列表，每项前带一个按调色板循环着色的圆点
 * */
@Composable
fun SpotList(
    value: List<Pair<String, String>>,
    modifier: Modifier = Modifier,
    palette: List<Brush> = listOf(
        COLOR_LINEAR_F3BA2F_FC8800,
        COLOR_LINEAR_2FC4F3_00DFA4,
        COLOR_LINEAR_EBDCFF_E1C9FF,
        COLOR_LINEAR_FFA4A9_FD8586
    )
) {
    Column(
        modifier = modifier
    ) {
        // An empty list draws only the outer Column. The spacer is skipped for index 0, so three
        // items get two 6dp gaps and no leading gap.
        value.forEachIndexed { idx, item ->
            if (idx != 0) Spacer(modifier = Modifier.height(6.dp))
            // Vertical centring keeps the 10dp dot level with the middle of the two stacked text
            // lines.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The palette index wraps by modulo, so with the four default brushes the fifth
                // item (idx 4) reuses the first brush.
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .background(
                            brush = palette[idx % palette.size],
                            shape = CircleShape
                        )
                )
                Column(
                    modifier = Modifier.padding(start = 10.dp)
                ) {
                    // The pair's first element is the label, drawn medium weight in the secondary
                    // colour.
                    AtpText(
                        text = item.first,
                        style = CustomTheme.typography.s12_medium_l20
                            .copy(color = CustomTheme.customColors.second)
                    )
                    // The pair's second element is the value, drawn bold in the primary colour
                    // below the label.
                    AtpText(
                        text = item.second,
                        style = CustomTheme.typography.s12_bold_l18
                            .copy(color = CustomTheme.customColors.primary)
                    )
                }
            }
        }
    }
}
