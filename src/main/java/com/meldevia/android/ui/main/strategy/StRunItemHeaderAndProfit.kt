/*
 * Two card lines for a running strategy, each built on CardLineContent with weighted spacers
 * pushing the trailing item to the end. The header line is a tappable row that routes to the
 * strategy detail screen through ARouter, carrying the bot, server and exchange ids and the bot
 * name. The profit line shows the total profit and its rate, with the color and "+" prefix chosen
 * from the sign of profitRate alone.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.format.profitDollarRound
import com.meldevia.android.util.format.profitRatioRound
import com.meldevia.android.ui.theme.shapes

/**
 * The route extras are read by key on the target screen, so the names botId, serverId, botName and
 * exchangeId must match the keys that screen reads.
 */
@Composable
internal fun StRunItemHeader(strategy: RunningStrategy) {
    // clip comes before clickable so the press ripple stays inside the rounded shape, and padding
    // comes after it so the whole 44dp row, padding included, takes taps.
    CardLineContent(
        modifier = Modifier
            .height(44.dp)
            .clip(shapes.medium)
            .clickable {
                // Open the strategy detail screen for this bot
                ARouter.getInstance().build("/atp/strategy/detail")
                    .withLong("botId", strategy.botID)
                    .withLong("serverId", strategy.serverID)
                    .withString("botName", strategy.botName)
                    .withLong("exchangeId", strategy.exchangeID)
                    .navigation()
            }
            .padding(horizontal = 16.dp),
        pre = {}
    ) {
        Text(
            text = strategy.strategyName,
            style = CustomTheme.typography.s14_bold_l16.copy(color = CustomTheme.customColors.primary)
        )
        // The weighted spacer pushes the arrow icon to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painterResource(R.drawable.ic_right_arrow),
            contentDescription = null,
            tint = CustomTheme.customColors.light,
            modifier = Modifier.size(24.dp)
        )
    }
}

@Composable
fun StRunItemProfit(strategy: RunningStrategy) {
    // Zero counts as positive here, so a zero rate still gets the "+" prefix.
    val isPositive = strategy.profitRate >= 0
    // The zero check must stay first, or a zero rate would take the profit color instead of the
    // neutral dark one.
    val profitColor = when {
        strategy.profitRate == 0.0 -> CustomTheme.customColors.second
        // Zero was already taken by the branch above, so reaching this branch means a strictly
        // positive rate.
        isPositive -> CustomTheme.customColors.highlight
        else -> CustomTheme.customColors.error
    }
    // A null profit is formatted as 0.0. The sign prefix and the color never look at this amount,
    // only at profitRate.
    val profitStr = (strategy.profit ?: 0.0).profitDollarRound()
    CardLineContent(modifier = Modifier
        .height(44.dp)) {
        // A space follows the prefix in both cases, so a rate of zero or more reads as "+ <amount>
        // [<rate>]" and a negative one begins with a blank.
        Text(
            text = "${if (isPositive) "+" else ""} $profitStr [${strategy.profitRate.profitRatioRound()}]",
            style = CustomTheme.typography.s14_bold_l16.copy(color = profitColor)
        )
        // This weighted spacer keeps the label pinned to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // The caption is a literal string, not a string resource, so it stays the same in every
        // locale.
        Text(
            "総利益",
            style = CustomTheme.typography.s12_medium_l16.copy(color = CustomTheme.customColors.second)
        )
    }
}
