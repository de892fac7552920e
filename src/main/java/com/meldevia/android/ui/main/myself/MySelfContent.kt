/*
 * Wraps the caller's column content in a full-width gray panel at least 300 dp tall, whose top
 * corners flatten as the given scroll state advances. The radius is recomputed from state.value on
 * each recomposition, and the content sits in a padded inner column.
 */
package com.meldevia.android.ui.main.myself

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.theme.CustomTheme
import kotlin.math.abs

@Composable
fun MySelfContentWrapper(
    state: ScrollState,
    content: @Composable ColumnScope.() -> Unit // 用于接收外部传入的 UI 内容
) {
    val density = LocalDensity.current

    // ✅ 计算圆角（仅顶部圆角，滚动时减少）
    val maxOffsetY = with(density) { 105.dp.toPx() }
    val maxRadius = 24f // 圆角最大 dp 值
    // Radius falls linearly from 24 dp at scroll 0 to 0 dp once scroll reaches 105 dp, and stays 0
    // beyond that; at half of maxOffsetY it is 12 dp.
    val currentRadius = (
        if (abs(state.value) > maxOffsetY) 0f else maxRadius - (abs(state.value) / maxOffsetY * maxRadius)
    ).dp

    // ✅ 背景容器（只影响背景色和圆角）
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 300.dp)
            .clip(
                RoundedCornerShape(
                    topStart = currentRadius,
                    topEnd = currentRadius,
                    bottomStart = 0.dp, // 底部不圆角
                    bottomEnd = 0.dp    // 底部不圆角
                )
            )
            .background(CustomTheme.customColors.backgroundGray),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding is applied inside the clipped, colored container, so the background reaches the
        // panel edges while content is inset 16 dp.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content() // 在这里调用传入的 UI 内容
        }
    }
}
