/*
 * Renders a backtest profile as one vertically scrolling column of seven rounded cards, separated
 * by 16dp spacers. Each card is filled by a section composable that receives a subset of the
 * nullable metrics passed to Profile. startTime and endTime go to both Section2 and Section3.
 * tradingTimes and profitRatio feed Section2 and also build an extra point for Section6. Apart
 * from Section6's inputs, null values are passed through unchanged for the sections to handle.
 */
package com.meldevia.android.ui.backtest.elements.profile

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldevia.android.ui.theme.CustomTheme
import com.github.mikephil.charting.data.Entry

/**
 * Every metric is nullable and is forwarded as is. scrollState defaults to a remembered state, so
 * a caller can pass its own to read or restore the scroll position.
 */
@Composable
fun Profile(
    stars: Double?,// 星级
    fittingMarkets: String?,//适合市场
    profitRatio: Double?,//盈亏比
    maxDrawDown: Double?,//最大回撤
    exchangeId: Long?,//交易所Id
    exchangeName: String?,//交易所名称
    baseCoin: String?,
    type: Int?,//类型
    tradingPair: String?,//交易对

    tradingTimes: Long?,//交易次数
    startTime: Long?,//开始时间

    endTime: Long?,//结束时间
    totalWin: Long?,//总盈利数
    totalLoss: Long?,  //总亏损数
    totalLong: Long?,//总做多数
    totalLongWin: Long?,//做多盈利数
    totalShort: Long?,//做空次数
    totalShortWin: Long?,//做空盈利数
    ce: Double?,//平均盈亏
    mps: Double?,//最大持仓量
    ahpr: Double?,//平均持仓量
    sharpRatio: Double?,//夏普率
    profitFactor: Double?,//盈利因子
    leverage: Long?,//杠杆
    annualizedReturns: Double?,//年化收益率
    orderOfMagnitude: Long?,//建模量
    calculationTime: Long?,//预估时间


    initialDeposit: Double?,//策略数据
    balance: Double?,
    tradingFees: Double?,
    profit: Double?,
    floatPl: List<Entry>?,
    difficultyOfStrategy: Double?,//策略难度
    riskIndex: Double?,//风险指数
    adaptability: Double?, //策略适应度
    stability: Double?, //稳定性
    utilizationOfFounds: Double?, //资金利用率
    tradingActivity: Double?,
    profitRatioTradingTimesChart: List<Entry>?,//盈利因子曲线

    paramTags: List<ParamTag>?,

    modifier: Modifier = Modifier,

    scrollState: ScrollState = rememberScrollState()
) {

    // The caller's modifier is chained after verticalScroll, so it applies to the scrolled
    // content. For example, padding passed in scrolls along with the cards instead of staying
    // fixed around them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .then(modifier)
    ) {
        /**
         * section 1
         */
        Card {

            // Only the rating and the fitting markets appear in the first card, which has no title
            // or divider.
            Section1(stars, fittingMarkets)
        }
        /**
         * section 2
         */
        Spacer(modifier = Modifier.height(16.dp))
        // paddingBottom is set to 0dp instead of the default 10dp, so Section2's content runs to
        // the bottom edge of its card.
        Card(paddingBottom = 0.dp) {
            Section2(
                profitRatio,//盈亏比
                maxDrawDown,//最大回撤
                exchangeId,//交易所
                exchangeName,//交易所名称
                baseCoin,//BaseCoin
                type,//类型
                tradingPair, //交易对
                tradingTimes,//交易次数
                startTime, //开始时间
                endTime, //结束时间
                totalWin, //总盈利数
                totalLoss, //总亏损数
                totalLong, //总做多数
                totalLongWin, //做多盈利数
                totalShort, //做空次数
                totalShortWin, //做空盈利数
                ce, //平均盈亏
                mps, //最大持仓量
                ahpr //平均持仓量


            )
        }
        /**
         * section 3
         */
        Spacer(modifier = Modifier.height(16.dp))
        // Section3 receives the same startTime and endTime that Section2 got, so both cards show
        // the same period.
        Card {
            Section3(
                sharpRatio, //夏普率
                profitFactor,//盈利因子
                leverage,//杠杆
                annualizedReturns,//年化收益率
                orderOfMagnitude, //建模量
                calculationTime,//预估时间
                startTime, //开始时间
                endTime //结束时间


            )
        }

        /**
         * section 4
         */
        Spacer(modifier = Modifier.height(16.dp))
        Card {
            // floatPl is forwarded as a nullable list, unlike the chart list in Section6, which is
            // defaulted to empty.
            Section4(
                initialDeposit,//初始资金
                balance,//余额
                tradingFees,
                profit,
                floatPl //浮动盈亏
            )
        }

        /**
         * section 5
         */
        Spacer(modifier = Modifier.height(16.dp))
        Card {
            Section5(
                difficultyOfStrategy,//策略难度
                riskIndex,//风险指数
                adaptability,//适应度
                stability, //稳定性
                utilizationOfFounds, //资金利用率
                tradingActivity //交易活跃性

            )
        }

        /**
         * section 6
         */
        Spacer(modifier = Modifier.height(16.dp))
        Card(
            title = { Text("盈利因子曲线") }
        ) {
            // A missing chart list becomes an empty list. The extra Entry uses tradingTimes as x
            // and profitRatio as y, each converted to Float and falling back to 0F. For example,
            // null tradingTimes with profitRatio 1.5 gives Entry(0F, 1.5F).
            Section6(
                profitRatioTradingTimesChart ?: listOf(),
                Entry(tradingTimes?.toFloat() ?: 0F, profitRatio?.toFloat() ?: 0F)
            )
        }

        /**
         * section 7
         */
        Spacer(modifier = Modifier.height(16.dp))
        Card(
            title = { Text("策略指数") }
        ) {
            // paramTags is forwarded without a null fallback.
            Section7(paramTags)
        }

    }
}


/**
 * Draws a full-width column on the highlight background with 10dp rounded corners. It starts with
 * a 10dp top spacer, then an optional title row and divider. The slot follows with 16dp horizontal
 * padding and paddingBottom below it.
 */
@Composable
private fun Card(
    title: (@Composable (() -> Unit))? = null,
    paddingBottom: Dp = 10.dp,
    slot: @Composable () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = CustomTheme.customColors.backgroundHighlight,
                shape = CustomTheme.shapes.round_dp_10
            )
    ) {

        // Top padding
        Spacer(modifier = Modifier.height(10.dp))

        // Title row followed by a divider
        if (title != null) {
            Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                // The title lambda runs inside a Row with the same 16dp horizontal inset as the
                // slot, so the title and the content line up.
                title.invoke()
            }
            // The 12dp vertical padding spaces the divider from both the title and the slot.
            // Untitled cards skip both, so their content starts right after the top spacer.
            Divider(modifier = Modifier.padding(vertical = 12.dp), color = CustomTheme.customColors.split)
        }


        // Slot content
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = paddingBottom)
        ) { slot() }

    }
}
