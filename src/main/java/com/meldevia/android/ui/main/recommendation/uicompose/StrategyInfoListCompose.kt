/*
 * Renders a scrollable list of recommended strategy cards, with an empty-state slot laid over the
 * list. StrategyInfoList turns a null list into an empty one and keys each row by strategyId. It
 * hands each entry to StrategyInfoItem, passing the caller's BtnSlot through so every card ends in
 * a caller-defined action row. StrategyInfoItem draws a clickable header that starts loading the
 * strategy's analytics page in a shared web view and then routes to the detail screen, followed by
 * four label/value rows. ItemContentText gives those values one shared text style.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.R
import com.meldevia.android.ui.backtest.elements.AnalyticsWebViewSingleton
import com.meldevia.android.ui.common.ExchangeIcon
import com.meldevia.android.ui.main.recommendation.withDefault
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.CustomThemeEnum

/**
 * Callers may pass their own LazyListState to keep or control the scroll position. strategyId must
 * be unique within dataSource, because LazyColumn rejects duplicate item keys.
 */
@Composable
fun StrategyInfoList(
    dataSource: List<RecommendedStrategyInfoItem>?,
    listState: LazyListState = rememberLazyListState(),
    NoDataSlot: @Composable () -> Unit = {},
    BtnSlot: @Composable (id: Long, item: RecommendedStrategyInfoItem) -> Unit
) {
    Box(contentAlignment = Alignment.TopStart) {
        // A null list renders as an empty LazyColumn, and NoDataSlot then takes over below.
        val newDatasource = dataSource ?: emptyList()
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            state = listState,
        ) {
            itemsIndexed(
                items = newDatasource,
                key = { _, item -> item.strategyId }) { index, it ->
                if (index == 0) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                StrategyInfoItem(value = it, BtnSlot = BtnSlot)
                Spacer(modifier = Modifier.height(16.dp))
                // The null check only satisfies the type: rows exist only when dataSource is
                // non-null, so it matches newDatasource here.
                if (dataSource != null && index == dataSource.size - 1) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }

        // Inside the Box this Column is drawn on top of the empty LazyColumn, so NoDataSlot
        // appears centered in the same area.
        if (dataSource == null || dataSource.isEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                NoDataSlot()
            }
        }
    }
    // This spacer sits outside the Box, so it is placed by whatever layout calls StrategyInfoList.
    Spacer(modifier = Modifier.height(16.dp))

}

@Composable
fun StrategyInfoItem(
    value: RecommendedStrategyInfoItem,
    BtnSlot: @Composable (Long, RecommendedStrategyInfoItem) -> Unit
) {
    val context = LocalContext.current
    val theme = CustomTheme
    // A zero corner is used to square off the bottom of the header's clip shape, leaving only the
    // top corners rounded.
    val cornerSize = CornerSize(0.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                theme.customColors.backgroundHighlight,
                theme.shapes.round_dp_10
            )
    ) {
        Row(
            modifier = Modifier
                // only the top corners are rounded so the click area fits the card header
                .clip(shape = theme.shapes.round_dp_10.copy(bottomStart = cornerSize, bottomEnd = cornerSize))
                .clickable {
                    // The when is an expression and must be exhaustive, so any new CustomThemeEnum
                    // value needs its own branch here before this compiles.
                    val themeStr = when (theme.customTheme) {
                        CustomThemeEnum.LIGHT -> "light"
                        CustomThemeEnum.DARK -> "dark"
                    }
                    // The shared web view starts loading the page for this strategyId with the
                    // current theme before the router opens the detail screen with the same id.
                    AnalyticsWebViewSingleton.get(context)
                        .loadUrl("https://www.trading-bot.example/wv/analytics/${value.strategyId}?theme=${themeStr}")
                    ARouter
                        .getInstance()
                        .build("/atp/recommendation/detail")
                        .withLong("strategyId", value.strategyId)
                        .navigation()
                }
                .fillMaxWidth()
                .padding(vertical = 6.dp, horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = withDefault(value.name),
                    color = theme.customColors.primary,
                    style = theme.typography.s14_bold_l16
                )
                Spacer(modifier = Modifier.height(6.dp))
                // A missing level is shown as zero stars.
                Stars(level = value.level?: 0f)
            }
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = theme.customColors.light
            )
        }
        Divider(color = theme.customColors.split)

        // Each pair holds a label, resolved from string resources during composition, and a
        // composable that draws its value. The forEach below renders them top to bottom in this
        // order.
        listOf(
            Pair<String, @Composable () -> Unit>(stringResource(R.string.annualized_returns)) {
                ItemContentText(
                    text = value.revenue?.let { "+${value.revenue}%" } ?: "--",
                    color = theme.customColors.highlight
                )
            },
            Pair<String, @Composable () -> Unit>(stringResource(R.string.recommendation_uicompose_StrategyInfo_Exchange)) {
                Row(verticalAlignment = Alignment.Top) {
                    ExchangeIcon(
                        iconId = value.exchangeId,
                        modifier = Modifier.padding(end = 12.dp)
                    )
                    ItemContentText(value.exchangeName)
                }
            },
            Pair<String, @Composable () -> Unit>(stringResource(R.string.recommendation_uicompose_StrategyInfo_Type)) {
                // Type 1 maps to Spot and 2 to Perpetual; any other code passes null, which
                // withDefault then receives.
                ItemContentText(when(value.type) {
                    1 -> { "Spot" }
                    2 -> { "Perpetual" }
                    else -> { null }
                })
            },
            Pair<String, @Composable () -> Unit>(stringResource(R.string.trading_pair)) {
                ItemContentText(value.pair)
            }
        ).forEach { p ->
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 3.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = p.first, style = theme.typography.s12_medium_l20.copy(
                    color = theme.customColors.second
                ))
                // The value composable is invoked inside the row, so it shares the SpaceBetween
                // layout opposite its label.
                p.second()
            }
        }
        Divider(modifier = Modifier.padding(horizontal = 16.dp), color = theme.customColors.split)
        Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.Top) {
            // The slot receives both the id and the whole item, so callers can build buttons from
            // any field.
            BtnSlot.invoke(value.strategyId, value)
        }
    }
}

/**
 * A null text is allowed and is passed straight to withDefault. The color defaults to the theme's
 * primary color, and the style is fixed to the 12sp bold typography.
 */
@Composable
fun ItemContentText(text: String?, color: Color = CustomTheme.customColors.primary) {
    Text(
        text = withDefault(text),
        color = color,
        style = CustomTheme.typography.s12_bold_l16
    )
}
