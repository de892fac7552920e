/*
 * Renders a strategy summary paragraph that interleaves five localized template fragments with
 * figures read from a StrategyStat, tinting each inserted figure with the theme's primary color.
 * The expanded state is hoisted: the caller owns isMore and receives changes through setIsMore.
 * When collapsed, the paragraph is capped at two lines with an ellipsis and a tappable "more"
 * label. When expanded, the line cap and the label go away. Any missing figure falls back to "--",
 * so the paragraph is always complete.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.StrategyStat
import com.meldevia.android.data.network.model.strategy.optimalOperatePeriod
import com.meldevia.android.data.network.model.strategy.runPeriod
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.format.DoubleUtils

// Draws the strategy description text, with its highlighted values
// and a "more" toggle that sets whether the full text is shown.
@Composable
fun DescriptionText(
    strategy: StrategyStat,  // 策略对象，用于描述文本替换
    isMore: Boolean,         // 是否已经点击"更多"按钮，用于控制是否显示完整描述
    setIsMore: (Boolean) -> Unit,  // 设置"更多"按钮的点击状态回调函数
) {
    // Theme values are read once here and shared by the highlighted spans, the row background and
    // both Text styles below.
    val customColors = CustomTheme.customColors
    val typography = CustomTheme.typography

    // 获取策略的最大回撤比例
    val maxDrawDown = strategy.maxDrawDownRatio?.let { DoubleUtils.formatPercentWithPlusNo100(it.toDouble()) }
        ?: "--" // 如果为null则显示"--"
    
    // 获取策略的最优运行周期
    val optimalOperatePeriod = strategy.optimalOperatePeriod() ?: "--" // 如果为null则显示"--"
    
    // 获取策略的运行周期
    val period = strategy.runPeriod() ?: "--" // 如果为null则显示"--"

    // 获取策略的预期收益
    val expectedProfit = strategy.expectedProfit?.let { DoubleUtils.formatPercentNo100(it) }
        ?: "--" // 如果为null则显示"--"

    val primaryColor = customColors.primary  // 高亮文本颜色

    // 获取描述文本模板字符串
    val months = stringResource(id = R.string.months)
    // The fragments are appended strictly in order, and each one is followed by a highlighted
    // value, so every template string must end just before the value it introduces.
    val description1 = stringResource(id = R.string.strategy_description_1)
    val description2 = stringResource(id = R.string.strategy_description_2)
    val description3 = stringResource(id = R.string.strategy_description_3)
    val description4 = stringResource(id = R.string.strategy_description_4)
    val description5 = stringResource(id = R.string.strategy_description_5)

    // 创建格式化的描述文本，使用buildAnnotatedString构建自定义样式文本
    val text =
        buildAnnotatedString {  // buildAnnotatedString函数用于构建一个自定义样式的文本
            // Each highlighted span starts with a space to separate it from the fragment before
            // it. For example, with runPeriod() giving "6", the span reads " 6 " followed by the
            // months resource.
            append(description1)  // 添加描述文本的第一部分
            // withStyle函数用于设置文本样式，color属性用于设置文本颜色
            withStyle(style = SpanStyle(color = primaryColor)) {
                append(" $period $months")  // 添加运行周期和月数
            }
            append(", ")  // 添加一个逗号
            append(description2)  // 添加描述文本的第二部分
            // withStyle函数用于设置文本样式，color属性用于设置文本颜色
            withStyle(style = SpanStyle(color = primaryColor)) {
                append(" $period $months")  // 添加运行周期和月数
            }
            append(". \n") // 添加一个换行符和句号
            append(description3)  // 添加描述文本的第三部分
            // withStyle函数用于设置文本样式，color属性用于设置文本颜色
            withStyle(style = SpanStyle(color = primaryColor)) {
                // maxDrawDown is already a formatted percent string or "--", so no unit is
                // appended here. A null ratio yields the span " --".
                append(" $maxDrawDown")  // 添加最大回撤
            }
            append(". ")  // 添加一个句号
            append(description4)  // 添加描述文本的第四部分
            // withStyle函数用于设置文本样式，color属性用于设置文本颜色
            withStyle(style = SpanStyle(color = primaryColor)) {
                append(" $optimalOperatePeriod $months")  // 添加最优运行周期
            }
            append(". ")  // 添加一个句号
            append(description5)  // 添加描述文本的第五部分
            // Expected profit uses formatPercentNo100, which is a different formatter from the one
            // used for the drawdown above.
            withStyle(style = SpanStyle(color = primaryColor)) {
                append(" $expectedProfit")  // 添加预期收益
            }
            // The paragraph ends with a trailing ". ", and in the collapsed view it may be cut off
            // by the ellipsis before reaching that point.
            append(". ")  // 添加一个句号
        }

    // 创建Row布局
    Row(
        modifier = Modifier
            .fillMaxWidth() // 宽度充满
            .wrapContentHeight() // 高度自适应
            .offset(y = if (isMore) (-8).dp else 0.dp) // 设置y轴偏移量，根据isMore变量的值，如果为true则偏移-8.dp，如果为false则偏移0.dp
            .padding(horizontal = 16.dp, vertical = 8.dp) // 设置水平和垂直内边距
            .background(color = customColors.backgroundHighlight), // 背景颜色为自定义颜色中的背景高亮颜色
        horizontalArrangement = Arrangement.SpaceBetween, // 设置水平排列为两端对齐
        verticalAlignment = Alignment.CenterVertically, // 设置垂直对齐方式为居中
    ) {
        // weight(1f) lets the paragraph take whatever width is left after the spacer and the
        // "more" label. The style switches between s12_medium_l18 when expanded and s10_medium_l15
        // when collapsed. The explicit SpanStyle colors override the style's second color for the
        // highlighted values.
        Text(
            text = text,  // 设置Text组件的文本为前面创建的描述文本
            modifier = Modifier.weight(1f),  // 占据行内剩余宽度
            maxLines = if (isMore) Int.MAX_VALUE else 2,  // 展开时不限行数，否则最多2行
            overflow = TextOverflow.Ellipsis,  // 设置Text组件的溢出方式为省略号
            style = if (isMore) typography.s12_medium_l18.copy(color = customColors.second) else typography.s10_medium_l15.copy(color = customColors.second),  // 设置Text组件的文本样式，使用自定义文本样式
        )
        // The label appears only while collapsed. Tapping it only reports true, so the caller must
        // pass isMore = true back for the label to disappear. Nothing in this function ever sets
        // isMore to false.
        if (!isMore) {
            Spacer(modifier = Modifier.width(5.dp)) // 添加一个宽度为5dp的间隔
            // The label reuses the collapsed s10_medium_l15 style in the highlight color, so it
            // matches the size of the truncated text beside it.
            Text(
                text = "more",  // 设置Text组件的文本为"more"
                modifier = Modifier
                    .wrapContentSize()  // 设置Text组件的尺寸为自适应
                    .clickable { setIsMore(true) },  // 设置Text组件的点击事件为调用setIsMore函数，并传入true参数
                style = typography.s10_medium_l15.copy(color = customColors.highlight),  // 设置Text组件的文本样式为自定义文本样式，颜色为高亮颜色
                textDecoration = TextDecoration.Underline,  // 设置Text组件的文本装饰为下划线
            )
        }
    }
}
