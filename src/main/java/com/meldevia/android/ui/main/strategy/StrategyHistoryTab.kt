/*
 * Renders a strategy's history as a list of cards that supports pull-to-refresh and loading more,
 * plus a bottom detail dialog for one entry. StHistoryTab composes StHistoryDialog next to its
 * list. Both get StrategyViewModel through hiltViewModel, so under the same owner they share its
 * selectedHistory and stHistoryDialog state. Tapping the pair text on a card in HistoryTabItem
 * stores that entry and raises the dialog flag; the dialog draws only while both are set, and its
 * close and confirm actions clear both. Refresh calls the view model's refreshHistory, while
 * loading more is handed to the caller's onReachedBottom.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.HistoryStrategy
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.common.swiperrefresh.FSwipeRefresh
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.getRes
import com.meldevia.android.util.launchX
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.format.profitCurrencyCommasDown
import com.meldevia.android.util.format.profitCurrencyWithPlusDown
import com.meldevia.android.util.format.profitRatioWithPlus100Round

/**
 * The caller owns the scroll position and the paging step. state defaults to a freshly remembered
 * LazyListState, and onReachedBottom is the suspend action run when the swipe container asks for
 * more rows, so how the next page is fetched is left to the caller.
 */
@Composable
fun StHistoryTab(
    state: LazyListState = rememberLazyListState(),
    onReachedBottom: suspend () -> Unit,
) {
    // Resolved from the nearest ViewModelStoreOwner, so this is the same instance StHistoryDialog
    // resolves when both run in one composition; that shared instance is what links a card tap to
    // the dialog.
    val viewModel: StrategyViewModel = hiltViewModel()
    // Only the setters are taken here. They are passed down to each card, so a tap can choose the
    // entry and open the dialog without the card touching the view model.
    val (_, setSelectedHistory) = viewModel.selectedHistory
    val (_, setStHistoryDialog) = viewModel.stHistoryDialog

    // Composed on every recomposition of the tab, but it draws nothing unless the dialog flag is
    // true and an entry is selected; placing it here is what makes card taps show a dialog.
    StHistoryDialog()
    // Scope tied to this composition, from which the refresh and load-more callbacks launch their
    // suspend work, since the callbacks themselves are not suspending.
    val scope = rememberCoroutineScope()

    // Both loading flags are read from view model state, so the indicators follow whatever
    // refreshHistory and the caller's paging code set them to. Refresh and load-more show the same
    // primary-colored spinner.
    FSwipeRefresh(
        refreshIsLoading = viewModel.refreshingHistory.value,
        loadMoreIsLoading = viewModel.loadMoreHistory.value,
        onRefresh = { scope.launchX { viewModel.refreshHistory() } },
        onLoadMore = { scope.launchX { onReachedBottom() } },
        refreshIndicator = {
            CircularProgressIndicator(color = CustomTheme.customColors.primary)
        },
        loadMoreIndicator = {
            CircularProgressIndicator(color = CustomTheme.customColors.primary)
        }
    ) {
        // The Box stacks the list and the empty placeholder in one gray area, so the placeholder
        // can be centered over the list instead of being placed after it.
        Box(
            modifier = Modifier
                .background(color = CustomTheme.customColors.backgroundGray),
        ) {
            // Only a horizontal 16dp inset is applied. The list stays composed when there are no
            // entries, and then holds only the trailing spacer.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                state = state
            ) {
                // One card per entry in the current list value. The index from itemsIndexed is
                // ignored and no key is given, so items are tracked by position.
                itemsIndexed(viewModel.historyStrategyList.value) { _, item ->
                    HistoryTabItem(item, setSelectedHistory, setStHistoryDialog)
                }
                // Trailing 16dp gap after the last card, added even when the list has no entries.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            //历史实操名单 暂无数据
            if (viewModel.historyStrategyList.value.isEmpty()) {
                // Shown only when the list is empty. It fills the Box and centers an image and a
                // no-data label on top of the otherwise blank list.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Decorative image, so contentDescription is null and accessibility
                        // services skip it.
                        Image(
                            painter = painterResource(
                                id = getRes(
                                    R.drawable.ic_no_data_light,
                                    R.drawable.ic_no_data_dark
                                )
                            ), contentDescription = null
                        )
                        Text(
                            text = stringResource(R.string.no_data),
                            modifier = Modifier
                                .padding(top = 23.dp),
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
 * One summary card for an entry, made of five label/value lines (name, account, type, total
 * investment, total profit) and a last line holding the pair text. That pair text is the only
 * tappable part and opens the detail dialog. The card receives only setters, so it never reads
 * dialog state.
 */
@Composable
internal fun HistoryTabItem(
    item: HistoryStrategy,
    setSelectedHistory: (HistoryStrategy?) -> Unit,
    setStHistoryDialog: (Boolean) -> Unit,
) {
    StCard {
        // Line spacing comes from each line's modifier: a fixed 44dp height for the name, then
        // vertical padding of 10, 13, 8, 8 and 3dp. The amounts use the same formatting extensions
        // as the dialog, so card and dialog print identical strings for the same entry.
        Column {
            // 1
            CardLineContent(
                modifier = Modifier
                    .height(44.dp)
                    .padding(horizontal = 16.dp),
                pre = {
                    Text(
                        text = stringResource(R.string.name),
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                    )
                },
                content = {
                    Text(
                        text = item.botName,
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary)
                    )
                }
            )
            // 2
            CardLineContent(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                pre = {
                    Text(
                        text = stringResource(R.string.account),
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                    )
                },
                content = {
                    Text(
                        text = item.accountName,
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
                    )
                }
            )
            // 3
            CardLineContent(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 13.dp),
                pre = {
                    Text(
                        text = stringResource(R.string.type),
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                    )
                },
                content = {
                    Text(
                        text = item.exchangeName,
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
                    )
                }
            )
            // 4
            CardLineContent(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                pre = {
                    Text(
                        text = stringResource(R.string.total_investment),
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                    )
                },
                content = {
                    Text(
                        text = item.investmentAmount.profitCurrencyCommasDown(),
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
                    )
                }
            )
            // 5
            CardLineContent(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                pre = {
                    Text(
                        text = stringResource(R.string.total_profit),
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                    )
                },
                content = {
                    Text(
                        text = item.profit.profitCurrencyWithPlusDown(),
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
                    )
                }
            )
            // 6
            CardLineContent(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 3.dp),
                content = {
                    // opens the detail dialog for this entry
                    Text(
                        text = item.pairs ?: "--",
                        modifier = Modifier.clickable {
                            // The entry is stored and then the flag is raised. StHistoryDialog
                            // needs both a non-null selection and a true flag before it draws
                            // anything; a null pairs still opens it, showing "--".
                            setSelectedHistory(item)
                            setStHistoryDialog(true)
                        },
                        style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary)
                    )
                })
        }
    }
}

/**
 * Bottom-sheet detail view for the selected history entry. It takes no parameters and is driven
 * entirely by the view model's selectedHistory and stHistoryDialog states.
 */
@Composable
fun StHistoryDialog() {
    // Resolved the same way as in StHistoryTab, so reads here see the values the cards write.
    val viewModel: StrategyViewModel = hiltViewModel()

    // Unlike the tab, this uses both the current values and the setters: the values decide whether
    // to draw, and the setters reset them when the dialog is dismissed.
    val (selectedHistory, setSelectedHistory) = viewModel.selectedHistory
    val (stHistoryDialog, setStHistoryDialog) = viewModel.stHistoryDialog

    // Copied into a local val so the null check below smart-casts it to a non-null HistoryStrategy
    // inside the dialog content.
    val item = selectedHistory
    // Both conditions are required. For example, a raised flag with a null selection draws
    // nothing, and so does a selection with the flag false.
    if (stHistoryDialog && item != null) {
        BottomDialog(
            title = {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Title line: the pair (or "--" when pairs is null) followed by a reason in
                    // parentheses chosen from pnl. A null pnl gives the system-shutdown text, and
                    // any non-null pnl, 0.0 included, gives the manually-cancelled text.
                    Text(
                        text = item.pairs ?: "--",
                        modifier = Modifier
                            .padding(end = 5.dp),
                        style = CustomTheme.typography.s16_bold_l20.copy(color = CustomTheme.customColors.primary)
                    )
                    // without a pnl the strategy was stopped by the system
                    Text(
                        text = "(${
                            stringResource(
                                if (item.pnl == null) R.string.system_shutdown else R.string.manually_cancelled
                            )
                        })",
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                    )
                }
            },
            onClose = remember(setStHistoryDialog, setSelectedHistory) {
                {
                    // Closing resets both states so a later tap starts from a fresh selection.
                    // remember, keyed on the two setters, keeps the same lambda across
                    // recompositions while the setters stay equal.
                    setStHistoryDialog(false)
                    setSelectedHistory(null)
                }
            }
        ) {
            // The body is a two-column grid. Each label row in the secondary color is followed by
            // a value row in the primary color, and SpaceBetween pushes the first column left and
            // the second right.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
            ) {
                Spacer(
                    modifier = Modifier
                        .height(23.dp)
                        .fillMaxWidth()
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both money labels append the entry's symbol in parentheses after the
                    // localized label text.
                    Text(
                        text = "${stringResource(R.string.total_investment)} (${item.symbol})",
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                    )
                    Text(
                        text = "${stringResource(R.string.total_profit)} (${item.symbol})",
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.second)
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = item.investmentAmount.profitCurrencyCommasDown(),
                        modifier = Modifier
                            .padding(top = 3.dp, bottom = 2.dp),
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
                    )
                    // Profit is followed by its rate in parentheses, each passed through its own
                    // extension, so the cell reads as the formatted profit and then the formatted
                    // rate in brackets.
                    Text(
                        text = "${item.profit.profitCurrencyWithPlusDown()} (${
                            item.profitRate.profitRatioWithPlus100Round()
                        })",
                        modifier = Modifier
                            .padding(top = 3.dp, bottom = 2.dp),
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary)
                    )
                }

                // The 6dp top padding separates each label/value pair from the one above. Value
                // rows carry no such padding, so they sit directly under their labels.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.pnl),
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                    )
                    Text(
                        text = stringResource(R.string.name),
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.second)
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // A null pnl shows "--". This is the same case that gives the title its
                    // system-shutdown reason.
                    Text(
                        text = item.pnl?.let {
                            it.profitCurrencyWithPlusDown()
                        }
                            ?: "--",
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
                    )
                    Text(
                        text = item.botName,
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary)
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.total_exec_times),
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                    )
                    Text(
                        text = stringResource(R.string.account),
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.second)
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // A plain toString of totalExecution, without the formatting extensions used
                    // for the money cells.
                    Text(
                        text = item.totalExecution.toString(),
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.primary)
                    )
                    Text(
                        text = item.accountName,
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary)
                    )
                }

                //type
                Text(
                    text = stringResource(R.string.type),
                    modifier = Modifier
                        .padding(top = 6.dp),
                    overflow = TextOverflow.Ellipsis,
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
                )
                // Type sits on its own single-column label/value pair instead of sharing a
                // two-column row.
                Text(
                    text = item.exchangeName,
                    overflow = TextOverflow.Ellipsis,
                    style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary)
                )
                //文案
                val textContent = buildAnnotatedString {
                    // Three sentences, each a localized lead-in followed by a space and a value
                    // highlighted in the primary color. The rest of the paragraph takes the
                    // secondary color from the Text style below.
                    append(stringResource(R.string.strategy_history_info_1))
                    withStyle(style = SpanStyle(color = CustomTheme.customColors.primary)) {
                        // A null maxDrawDownRatio is formatted as 0.0 rather than replaced by a
                        // dash, so a missing value is printed the same way as a zero drawdown.
                        append(" ${DoubleUtils.formatPercentWithPlusAndReduceNo100(item.maxDrawDownRatio ?: 0.0)}")
                    }
                    // Separators are appended outside the styled spans so the periods stay in the
                    // secondary color.
                    append(". ")
                    append(stringResource(R.string.strategy_history_info_2))
                    withStyle(style = SpanStyle(color = CustomTheme.customColors.primary)) {
                        // backTestPeriod defaults to 0L when null. The formatted period is
                        // followed by a space and the localized months word, so the span reads "
                        // <period> <months>".
                        append(
                            " ${DoubleUtils.formatBackTestPeriod(item.backTestPeriod ?: 0L)} ${
                                stringResource(
                                    R.string.months
                                )
                            }"
                        )
                    }
                    append(". ")
                    append(stringResource(R.string.strategy_history_info_3))
                    withStyle(style = SpanStyle(color = CustomTheme.customColors.primary)) {
                        // expectedProfit defaults to 0.0 when null and goes through
                        // formatPercentNo100, a different formatter from
                        // profitRatioWithPlus100Round used for the profit rate above.
                        append(" ${DoubleUtils.formatPercentNo100(item.expectedProfit ?: 0.0)}")
                    }
                    append(".")
                }

                // Unlike the single-value cells, overflow here is Visible, so the paragraph is
                // drawn without ellipsis truncation.
                Text(
                    text = textContent,
                    modifier = Modifier
                        .padding(top = 22.dp),
                    overflow = TextOverflow.Visible,
                    style = CustomTheme.typography.s10_regular_l15.copy(color = CustomTheme.customColors.second)
                )
            }
            // The divider and button sit outside the padded Column, so the divider spans the
            // dialog's full width rather than the 16dp-inset content.
            MyDivider(Modifier.fillMaxWidth())
            DialogConfirmButton(
                Modifier
                    .padding(16.dp)
                    .height(30.dp)
                    .fillMaxWidth(),
                buttonText = stringResource(R.string.confirm),
                onClick = remember(setSelectedHistory, setStHistoryDialog) {
                    {
                        // Confirm resets the same two states as onClose, clearing the selection
                        // first. Both writes happen in one click handler, so the dialog is hidden
                        // on the next recomposition whichever order they run in.
                        setSelectedHistory(null)
                        setStHistoryDialog(false)
                    }
                }
            )
        }
    }
}
