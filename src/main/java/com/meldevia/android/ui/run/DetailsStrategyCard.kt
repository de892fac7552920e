/*
 * Draws a strategy summary card in one of two layouts, chosen by isDetail. The compact layout ends
 * with a line of star, back-test period and expected profit, plus a Details button. The detail
 * layout adds name, invest, trading, deals, pnl and margin rows and closes with a bottom spacer.
 * Every row goes through the private CardLineContent, which emits an optional title and then a
 * full-width Row with RowScope content, so a weighted Spacer can push each row's right-hand cell
 * to the edge. Signed money values switch to the error colour below zero, and the caller owns the
 * detail dialog flag through setDetailDialogOpen.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.StrategyStat
import com.meldevia.android.ui.common.AtpButton2
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.ExchangeIcon
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.format.toStar
import com.meldevia.android.util.formatTo
import java.math.RoundingMode

// Card summarising a strategy; with isDetail extra statistic rows are shown,
// otherwise a button asks to open the detail dialog.
@Composable
internal fun StrategyCard(
    strategy: StrategyStat? = null,
    isDetail: Boolean = false,
    setDetailDialogOpen: (Boolean) -> Unit = {}
) {
    // strategy defaults to null, and every field then renders "--" rather than failing. The detail
    // flag alone decides which rows exist, so a null strategy still produces the full layout for
    // either mode.
    val customColors = CustomTheme.customColors
    // hiltViewModel() resolves the ViewModel from the nearest ViewModelStoreOwner. Every card
    // under the same owner therefore shares one instance rather than creating its own.
    val viewModel: StrategyRunDetailViewModel = hiltViewModel()
    // The map is read on each composition of this card. The lookup below uses the strategy's pairs
    // string as its key.
    val pairMap = viewModel.pairMap.value
    // vo is null both when there is no strategy and when the map has no entry for that strategy's
    // pairs value.
    val vo = strategy?.let { pairMap[it.pairs] }
    // The background is drawn with a 10dp rounded shape; it does not clip the children. Each row
    // supplies its own horizontal 16dp padding so content stays clear of the corners.
    Column(modifier = Modifier.fillMaxWidth().background(customColors.backgroundHighlight, RoundedCornerShape(10.dp))) {
        // Top row: profit rate always sits on the left. The weighted Spacer pushes the right-hand
        // cell to the card's end; that cell holds absolute profit in detail mode and win rate in
        // compact mode. The empty title lambda adds nothing above the row.
        CardLineContent(Modifier.padding(horizontal = 16.dp, vertical = 10.dp), title = {
        }, content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Image applies no tint, so separate dark-theme drawables are chosen here by hand.
                // The Icons in the lower rows are tinted with customColors.light instead, which
                // lets one drawable serve both themes. A null content description keeps these
                // decorative images out of accessibility announcements.
                Image(
                    painterResource(id = if (CustomTheme.isInDarkTheme()) R.drawable.ic_st_profit_dark else R.drawable.ic_st_profit),
                    null
                )
                // Label and value stack vertically beside the icon with an 11dp gap, while the
                // other icon cells in this card use 8dp.
                Column(modifier = Modifier.padding(start = 11.dp)) {
                    Text(
                        stringResource(id = R.string.profit_rate),
                        style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                    )
                    // Only a strictly negative rate gets the error colour. Zero, -0.0 and positive
                    // rates all use highlight, because -0.0 < 0.0 is false.
                    Text(
                        text = if (strategy == null) "--"
                        else DoubleUtils.formatPercentWithPlus(strategy.profitRate, RoundingMode.HALF_UP),
                        style = CustomTheme.typography.s12_bold_l16.copy(
                            color = if (strategy != null && strategy.profitRate < 0.0) customColors.error
                            else customColors.highlight
                        )
                    )
                }
            }
            Spacer(Modifier.weight(1f))
            if (isDetail) {
                // In detail mode the top row shows absolute profit, and win rate moves down to the
                // trading-times row. The compact branch shows win rate here instead, so win rate
                // never appears twice in one card.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painterResource(id = if (CustomTheme.isInDarkTheme()) R.drawable.ic_total_profit_dark else R.drawable.ic_total_profit),
                        null
                    )
                    Column(modifier = Modifier.padding(start = 8.dp)) {
                        // This cell exists only in detail mode and labels the strategy's absolute
                        // profit rather than a rate.
                        Text(
                            stringResource(id = R.string.profit),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                        )
                        // The absolute profit is suffixed with the strategy's symbol. Its colour
                        // follows the same sign rule as the profit rate: only values below zero
                        // use the error colour.
                        Text(
                            text = if (strategy == null) "--"
                            else DoubleUtils.formatWithComma(strategy.profit, 8, RoundingMode.HALF_UP) + " " + strategy.symbol,
                            color = if (strategy != null && strategy.profit < 0.0) customColors.error
                            else customColors.highlight,
                            style = CustomTheme.typography.s12_bold_l16
                        )
                    }
                }
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Compact mode uses the st_total_profit drawable pair for its win-rate cell,
                    // not the total_profit pair the detail branch uses for absolute profit.
                    Image(
                        painterResource(id = if (CustomTheme.isInDarkTheme()) R.drawable.ic_st_total_profit_dark else R.drawable.ic_st_total_profit),
                        null
                    )
                    Column(modifier = Modifier.padding(start = 8.dp)) {
                        Text(
                            stringResource(id = R.string.win_rate),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                        )
                        // Win rate always uses the primary colour because its sign is never
                        // checked. It goes through the same formatPercent call as the detail
                        // branch, so both modes print it identically.
                        Text(
                            text = if (strategy == null) "--" else DoubleUtils.formatPercent(strategy.winRate),
                            style = CustomTheme.typography.s12_bold_l16.copy(color = customColors.primary)
                        )
                    }
                }
            }
        })
        // Account row: icon and label on the left, exchange icon and account name on the right.
        // Its 13dp vertical padding is larger than the 8dp used by the type and pairs rows.
        CardLineContent(Modifier.padding(horizontal = 16.dp, vertical = 13.dp), title = {
        }, content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Tinting overrides the drawable's own colours, so these icons need no dark
                // variant.
                Icon(painterResource(id = R.drawable.ic_st_account), null, tint = customColors.light)
                // Labels in every row use the second colour, and their values on the right use
                // primary.
                Text(
                    stringResource(id = R.string.account),
                    modifier = Modifier.padding(start = 8.dp),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                )
            }
            Spacer(Modifier.weight(1f))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null exchangeID is passed straight through when there is no strategy. Its
                // placeholder handling is left to ExchangeIcon.
                ExchangeIcon(strategy?.exchangeID)
                // The name falls back to "--" on its own. A strategy with a null accountName still
                // passes its exchangeID to the icon beside it.
                Text(
                    strategy?.accountName ?: "--",
                    modifier = Modifier.padding(start = 8.dp),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.primary)
                )
            }
        })
        // The row labelled type shows exchangeName; the card reads no separate type field.
        CardLineContent(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), title = {
        }, content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(id = R.drawable.ic_st_type), null, tint = customColors.light)
                Text(
                    stringResource(id = R.string.type),
                    modifier = Modifier.padding(start = 8.dp),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                )
            }
            Spacer(Modifier.weight(1f))
            Text(
                strategy?.exchangeName ?: "--",
                modifier = Modifier.padding(start = 8.dp),
                style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.primary)
            )
        })
        // The pairs string shown here is the same value used as the key into pairMap. It is
        // displayed exactly as stored.
        CardLineContent(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), title = {
        }, content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(id = R.drawable.ic_st_pairs), null, tint = customColors.light)
                Text(
                    stringResource(id = R.string.pairs),
                    modifier = Modifier.padding(start = 8.dp),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                )
            }
            Spacer(Modifier.weight(1f))
            Text(
                strategy?.pairs ?: "--",
                modifier = Modifier.padding(start = 8.dp),
                style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.primary)
            )
        })
        // The detail layout replaces the single trading-times/created row with three rows. These
        // are name/invest amount, trading times/win rate and active deals/created. Any change to
        // one branch's shared fields must be mirrored in the other.
        if (isDetail) {
            // These rows pass no title, unlike the rows above, which pass an empty title lambda.
            // Their vertical padding is 3dp because each cell stacks a label over a value.
            CardLineContent(Modifier.padding(horizontal = 16.dp, vertical = 3.dp), content = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Left cell of the name/invest row: the label sits above the bot name, and a
                    // missing strategy or botName shows "--".
                    Column {
                        Text(
                            stringResource(id = R.string.name),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                        )
                        AtpText(
                            strategy?.botName ?: "--",
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.primary)
                        )
                    }
                }
                Spacer(Modifier.weight(1f))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // End alignment keeps the right-hand label and value flush with the card edge
                    // whatever their lengths.
                    Column(modifier = Modifier.padding(start = 8.dp), horizontalAlignment = Alignment.End) {
                        Text(
                            stringResource(id = R.string.invest_amount),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                        )
                        // The invest amount is rounded HALF_UP to 8 places and followed by a
                        // single space and the symbol, the same way as the profit and pnl cells.
                        Text(
                            text = if (strategy == null) "--"
                            else DoubleUtils.formatWithComma(strategy.amount, 8, RoundingMode.HALF_UP) + " " + strategy.symbol,
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.primary)
                        )
                    }
                }
            })
            CardLineContent(Modifier.padding(horizontal = 16.dp, vertical = 3.dp), content = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column {
                        Text(
                            stringResource(id = R.string.trading_times),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                        )
                        // totalExecution is printed with plain toString, so it gets none of the
                        // formatting that formatWithComma applies to the money cells.
                        Text(
                            text = if (strategy == null) "--" else strategy.totalExecution.toString(),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.primary)
                        )
                    }
                }
                Spacer(Modifier.weight(1f))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.padding(start = 8.dp), horizontalAlignment = Alignment.End) {
                        Text(
                            stringResource(id = R.string.win_rate),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                        )
                        // In detail mode win rate moves here, using the same formatPercent call
                        // and primary colour as the compact top-row cell.
                        Text(
                            text = if (strategy == null) "--" else DoubleUtils.formatPercent(strategy.winRate),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.primary)
                        )
                    }
                }
            })
            CardLineContent(Modifier.padding(horizontal = 16.dp, vertical = 3.dp), content = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column {
                        Text(
                            stringResource(id = R.string.active_deals),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                        )
                        // Only a null strategy produces "--" here. A strategy with zero active
                        // deals shows "0".
                        Text(
                            text = if (strategy == null) "--" else strategy.activeDeals.toString(),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.primary)
                        )
                    }
                }
                Spacer(Modifier.weight(1f))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.padding(start = 8.dp), horizontalAlignment = Alignment.End) {
                        Text(
                            stringResource(id = R.string.created),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                        )
                        // A null strategy and a null createTime both fall through to "--". The
                        // pattern uses a 24-hour clock with zero-padded fields.
                        Text(
                            text = strategy?.createTime?.formatTo("yyyy/MM/dd HH:mm:ss") ?: "--",
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.primary)
                        )
                    }
                }
            })
        } else {
            // This compact-only row pairs trading times with the creation time. Like the rows
            // above it passes an empty title lambda, which renders nothing.
            CardLineContent(Modifier.padding(horizontal = 16.dp, vertical = 3.dp), title = {
            }, content = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column {
                        Text(
                            stringResource(id = R.string.trading_times),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                        )
                        Text(
                            text = if (strategy == null) "--" else strategy.totalExecution.toString(),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.primary)
                        )
                    }
                }
                Spacer(Modifier.weight(1f))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.padding(start = 8.dp), horizontalAlignment = Alignment.End) {
                        Text(
                            stringResource(id = R.string.created),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                        )
                        // The creation time uses the same pattern as the detail branch's created
                        // cell, so both modes print identical timestamps.
                        Text(
                            text = strategy?.createTime?.formatTo("yyyy/MM/dd HH:mm:ss") ?: "--",
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.primary)
                        )
                    }
                }
            })
        }
        // This second isDetail check follows the first one. Detail mode appends the pnl/margin row
        // and a bottom spacer, and compact mode appends the star/period line with the Details
        // button. Both checks must stay in step for each layout to be complete.
        if (isDetail) {
            CardLineContent(Modifier.padding(horizontal = 16.dp, vertical = 3.dp), content = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column {
                        Text(
                            stringResource(id = R.string.pnl),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                        )
                        // CEILING rounds toward positive infinity, unlike the HALF_UP used for
                        // profit and amount, so a negative pnl is never shown as more negative
                        // than its value and a positive one is never shown smaller. For example,
                        // at eight places -0.123456789 shows as -0.12345678 and 0.123456781 shows
                        // as 0.12345679.
                        Text(
                            text = if (strategy == null) "--"
                            else DoubleUtils.formatWithComma(strategy.pnl, 8, RoundingMode.CEILING) + " " + strategy.symbol,
                            color = if (strategy != null && strategy.pnl < 0.0) customColors.error
                            else customColors.highlight,
                            style = CustomTheme.typography.s12_medium_l20
                        )
                    }
                }
                Spacer(Modifier.weight(1f))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Right cell of the pnl row: its label sits above the sum of amount and
                    // profit, which stays in the primary colour whatever its sign.
                    Column(modifier = Modifier.padding(start = 8.dp), horizontalAlignment = Alignment.End) {
                        Text(
                            stringResource(id = R.string.margin_input_base),
                            style = CustomTheme.typography.s12_medium_l20.copy(color = customColors.second)
                        )
                        // The sum is taken in Double before rounding, so any floating-point
                        // remainder is absorbed by the HALF_UP formatting. For example, amount 100
                        // and profit -2.5 show as 97.5 in the strategy's symbol. Only a loss
                        // larger than the amount makes this negative.
                        Text(
                            text = if (strategy == null) "--"
                            else DoubleUtils.formatWithComma(
                                strategy.amount + strategy.profit, 8, RoundingMode.HALF_UP
                            ) + " " + strategy.symbol,
                            color = customColors.primary,
                            style = CustomTheme.typography.s12_medium_l20
                        )
                    }
                }
            })
            // The extra bottom space appears only in detail mode, where no button row closes the
            // card.
            Spacer(Modifier.height(30.dp))
        } else {
            // The three arguments fill the placeholders of strategy_star_period in order: star,
            // back-test period, expected profit. Each one falls back to "--" on its own, so a
            // partly filled strategy still renders. The null check on strategy?.star also proves
            // strategy non-null, which lets strategy.star be used directly. The same holds for
            // backTestPeriod and expectedProfit. Expected profit is printed as stored with "%"
            // appended, so 12.5 becomes "12.5%". The onClick lambda is remembered with
            // setDetailDialogOpen as its key, so the button gets the same instance across
            // recompositions until the callback itself changes. The text takes twice the button's
            // width and ellipsizes rather than wrapping.
            CardLineContent(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), content = {
                Text(
                    stringResource(id = R.string.strategy_star_period).format(
                        if (strategy?.star == null) "--" else strategy.star.toStar(),
                        if (strategy?.backTestPeriod == null) "--"
                        else DoubleUtils.formatBackTestPeriod(strategy.backTestPeriod),
                        if (strategy?.expectedProfit != null) "${strategy.expectedProfit}%" else "--"
                    ),
                    modifier = Modifier.weight(2f),
                    overflow = TextOverflow.Ellipsis,
                    style = CustomTheme.typography.s10_regular_l15.copy(color = CustomTheme.customColors.second)
                )
                Spacer(Modifier.width(10.dp))
                AtpButton2(
                    onClick = remember(setDetailDialogOpen) { { setDetailDialogOpen(true) } },
                    modifier = Modifier.weight(1f),
                    elevation = null,
                    shape = CustomTheme.shapes.round_dp_6,
                    border = BorderStroke(1.dp, CustomTheme.customColors.buttonConfirmBackground),
                    colors = ButtonDefaults.buttonColors(contentColor = CustomTheme.customColors.buttonConfirmBackground)
                ) {
                    // The button only asks the caller to open the dialog by passing true. Closing
                    // it is left to whoever owns that state.
                    Text(stringResource(id = R.string.details))
                }
            })
        }
    }
}

// One card row: title above, then content laid out in a full-width row.
@Composable
private fun CardLineContent(modifier: Modifier, title: @Composable () -> Unit = {}, content: @Composable RowScope.() -> Unit) {
    // title is emitted before the Row as a sibling in the caller's Column, so anything it draws
    // sits above the row rather than inside it. The default empty lambda emits nothing.
    title()
    // content runs with RowScope as its receiver, which lets callers put Modifier.weight on their
    // Spacers, Text and buttons. fillMaxWidth is chained after the caller's modifier, so the
    // caller's padding comes first in the chain.
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, content = content)
}
