/*
 * Shows a strategy run's active deals as a scrollable card list, reading the positions, a pair
 * lookup map and the refresh flag from a Hilt-provided StrategyRunDetailViewModel.
 * ActiveDealsContent handles scrolling, pull-to-refresh, a refresh on each resume and a
 * bottom-reached callback for paging. Each position goes to ActiveDealsItemCard, which builds four
 * rows through CardLineContent and formats amounts with the resolved pair's scales and symbols. A
 * position whose pair cannot be found in the map produces no card. An empty-state image and text
 * are drawn over the list whenever the position list is empty.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.meldevia.android.R
import com.meldevia.android.data.network.model.run.PairVo
import com.meldevia.android.data.network.model.run.StrategyPosition
import com.meldevia.android.data.network.model.run.leverageDes
import com.meldevia.android.data.network.model.run.statusStrId
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.swiperrefresh.FSwipeRefresh
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.formatTo
import com.meldevia.android.util.getRes
import com.meldevia.android.util.format.DoubleUtils.formatWithComma
import com.meldevia.android.util.format.DoubleUtils.formatWithDollarPlusAndComma
import com.meldevia.android.util.launchX

import java.math.RoundingMode

import kotlin.math.absoluteValue

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * onReachedBottom runs once each time the list changes from not showing its last item to showing
 * it. It does not run on every scroll frame while the end stays in view.
 */
@Composable
fun ActiveDealsContent(
    onReachedBottom: suspend () -> Unit,
) {
    val viewModel: StrategyRunDetailViewModel = hiltViewModel()
    // Read once per composition pass, and the same map is used to resolve the pair for every card
    // below.
    val pairMap = viewModel.pairMap.value
    val contentState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // True when the last item is at least partly visible. For example, first index 5 plus 5
    // visible items equals a total of 10. An empty list gives 0 + 0 == 0, so this is also true
    // before any data arrives.
    val isReachedBottom by remember {
        derivedStateOf {
            contentState.firstVisibleItemIndex + contentState.layoutInfo.visibleItemsInfo.size ==
                contentState.layoutInfo.totalItemsCount
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffectX(Unit) {
        // The block starts whenever the screen reaches RESUMED and is cancelled when it drops
        // below that state. So the refresh repeats after every return to the screen, not just on
        // first composition.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ActiveDealsContentRefreshEffect(viewModel)()
        }
    }
    LaunchedEffect(Unit) {
        // distinctUntilChanged turns the derived flag into edge events, so only false-to-true
        // changes call onReachedBottom. collect handles values one at a time, so a slow
        // onReachedBottom delays handling of later changes.
        snapshotFlow { isReachedBottom }
            .distinctUntilChanged()
            .collect{
                if(it) onReachedBottom()
            }
    }
    // The refreshing indicator follows the view model's flag; onRefresh only starts the work on
    // the composition-scoped coroutine scope.
    FSwipeRefresh(
        refreshing = viewModel.refreshingDeals.value,
        onRefresh = {
            scope.launchX {
                ActiveDealsContentRefreshTrue(viewModel)()
            }
        }
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .background(color = CustomTheme.customColors.backgroundGray),
                state = contentState
            ) {
                // Keying by id keeps item identity stable when the list is replaced or extended.
                // Ids must be unique, because LazyColumn rejects duplicate keys. A position with
                // no pair, or a pair missing from pairMap, is passed as null and its card renders
                // nothing.
                items(viewModel.positionList.value, key = {
                    it.id
                }) { item ->
                    ActiveDealsItemCard(item, item.pair?.let { pairMap[it] })
                    // Adds 8dp between cards but not after the last one. Together with the card's
                    // own 16dp bottom spacer, this gives a 24dp gap between cards.
                    if (item != viewModel.positionList.value.last()) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
            // Declared after the LazyColumn inside the same Box, so the empty state is drawn on
            // top of the empty list area.
            if (viewModel.positionList.value.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(
                                id = (getRes(light = R.drawable.ic_no_data_light, dark = R.drawable.ic_no_data_dark))
                            ),
                            contentDescription = null
                        )
                        Text(
                            modifier = Modifier.padding(top = 23.dp),
                            text = stringResource(id = R.string.no_data),
                            style = CustomTheme.typography.s12_bold_l20.copy(
                                color = CustomTheme.customColors.second
                            )
                        )
                    }
                }
            }
        }
    }
}


/**
 * Builds one deal card: a header row (exchange and leverage) with a divider, then rows for
 * pair/status, volume/value/profit and open time/id. Pair scales and symbols control how the
 * amounts are formatted, so the card needs a resolved pair.
 */
@Composable
internal fun ActiveDealsItemCard(position: StrategyPosition.Position, pair: PairVo?) {
    val colors = CustomTheme.customColors
    // Returning before any layout means nothing at all, including the trailing spacer, is emitted
    // for an unresolved pair.
    if (pair == null) return
    Column {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colors.backgroundHighlight, shape = RoundedCornerShape(10.dp))
                .padding(horizontal = 0.dp, vertical = 4.dp)
        ) {
            // The divider is passed through the after slot, so it sits below the header row in the
            // outer Column and spans the card's width. It does not take the row's 16dp horizontal
            // padding.
            CardLineContent(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 3.dp),
                after = {
                    MyDivider()
                }
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Text(
                        text = position.exchangeName,
                        style = CustomTheme.typography.s14_bold_l20.copy(color = colors.primary)
                    )
                    Text(
                        text = position.leverageDes(),
                        style = CustomTheme.typography.s12_bold_l18.copy(color = colors.second)
                    )
                }
            }
            CardLineContent(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 3.dp)
            ) {
                Column {
                    Text(
                        text = stringResource(id = R.string.pair),
                        style = CustomTheme.typography.s12_bold_l20.copy(color = colors.second)
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A missing pair name shows as "--"; every other optional field on the
                        // card falls back the same way.
                        Text(text = position.pair ?: "--", style = CustomTheme.typography.s12_bold_l18.copy(color = colors.primary))
                    }
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = stringResource(id = R.string.status),
                        style = CustomTheme.typography.s12_bold_l20.copy(color = colors.second)
                    )
                    Text(
                        text = stringResource(id = position.statusStrId()),
                        style = CustomTheme.typography.s12_bold_l16.copy(color = colors.primary)
                    )
                }
            }
            CardLineContent(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 3.dp)
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(id = R.string.volume),
                        style = CustomTheme.typography.s12_bold_l20.copy(color = colors.second)
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // The base amount uses absoluteValue, so a negative positionAmt is shown
                        // without its sign, rounded to pair.baseScale, followed by the base
                        // symbol.
                        Text(
                            text = position.positionAmt?.let {
                                "${
                                    formatWithComma(it.absoluteValue, pair.baseScale)
                                } ${pair.baseSymbol}"
                            } ?: "--",
                            style = CustomTheme.typography.s12_bold_l18.copy(color = colors.primary))
                        // The quote-side amount is also unsigned, but it is formatted with
                        // priceScale rather than a quote-specific scale.
                        Text(
                            text = position.positionQuoteAmt?.let {
                                "${
                                    formatWithComma(it.absoluteValue, pair.priceScale)
                                } ${pair.quoteSymbol}"
                            } ?: "--",
                            style = CustomTheme.typography.s12_bold_l16.copy(color = colors.primary)
                        )
                        // Profit is formatted to 8 decimals with HALF_UP rounding and gets the
                        // helper's dollar-and-sign formatting.
                        Text(
                            text = position.profitUsd?.let { formatWithDollarPlusAndComma(
                                it, 8,
                                RoundingMode.HALF_UP
                            ) } ?: "--",
                            color = position.profitUsd?.run {
                                if (position.profitUsd!! >= 0) colors.highlight else colors.error
                            } ?: colors.primary,
                            style = CustomTheme.typography.s12_bold_l16
                        )
                    }
                }
            }
            CardLineContent(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 3.dp)
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(id = R.string.created),
                        style = CustomTheme.typography.s12_bold_l20.copy(color = colors.second)
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // The open time uses a fixed 24-hour pattern and is independent of the
                        // device locale's date order; a null openTime shows "--".
                        AtpText(
                            text = "${stringResource(id = R.string.start)}: ${position.openTime?.formatTo("yyyy/MM/dd HH:mm:ss") ?: "--"}",
                            style = CustomTheme.typography.s12_bold_l16.copy(color = colors.primary))
                        Spacer(Modifier.width(10.dp))
                        // Under the user_id label this shows the position's id, the same value
                        // used as the list key.
                        AtpText(
                            text = "${stringResource(R.string.user_id)}:${position.id}",
                            style = CustomTheme.typography.s12_bold_l16.copy(color = colors.second))
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Emits pre, the row and after as siblings into the caller's layout rather than wrapping them, so
 * inside a Column they stack vertically. The row fills the width and uses SpaceBetween, which
 * pushes the first and last children to opposite edges.
 */
@Composable
private fun CardLineContent(
    modifier: Modifier = Modifier,
    pre: @Composable () -> Unit = {},
    after: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    pre()
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
    after()
}

/**
 * A thin wrapper so every divider on these cards uses the theme's split colour; the caller's
 * modifier controls size and padding.
 */
@Composable
internal fun MyDivider(modifier: Modifier = Modifier){
    Divider(
        modifier = modifier,
        color = CustomTheme.customColors.split)
}
