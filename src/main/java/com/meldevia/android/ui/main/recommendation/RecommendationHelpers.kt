/*
 * Converts network RecommendedStrategyInfo records into the three UI item types used by the
 * recommendation lists, building the shared strategy fields through one private mapper, and
 * supplies a placeholder for missing text.
 */
package com.meldevia.android.ui.main.recommendation

import com.meldevia.android.data.network.model.strategy.RecommendedStrategyInfo
import com.meldevia.android.ui.main.recommendation.uicompose.AlternativeItem
import com.meldevia.android.ui.main.recommendation.uicompose.MarketplaceItem
import com.meldevia.android.ui.main.recommendation.uicompose.RecommendationsItem
import com.meldevia.android.ui.main.recommendation.uicompose.RecommendedStrategyInfoItem

/**
 * star is passed twice, once converted to Float and once as received; a null star stays null in
 * both places.
 */
private fun RecommendedStrategyInfo.toStrategyInfoItemData(): RecommendedStrategyInfoItem {
    return RecommendedStrategyInfoItem(
        this.botId,
        this.id,
        this.name,
        this.star?.toFloat(),
        this.annualizedRateOfReturn,
        this.exchangeID,
        this.exchangeName,
        this.type,
        this.pairs,
        this.minInvestment,
        this.maxInvestment,
        this.investmentAmount,
        this.star,
        this.baseCoin,
        this.orderId,
        this.isRun,
    )
}

fun RecommendedStrategyInfo.toMarketplaceItem(): MarketplaceItem {
    return MarketplaceItem(
        this.toStrategyInfoItemData(),
        when (this.isCollect) {
            0 -> false
            1 -> true
            else -> null
        }
    )
}

fun RecommendedStrategyInfo.toRecommendationsItem(): RecommendationsItem {
    return RecommendationsItem(
        this.toStrategyInfoItemData(),
        when (this.isCollect) {
            0 -> false
            1 -> true
            else -> null
        }
    )
}


/**
 * Unlike the marketplace and recommendations mappings, this one reads no isCollect value.
 */
fun RecommendedStrategyInfo.toAlternativeItem(): AlternativeItem {
    return AlternativeItem(
        this.toStrategyInfoItemData()
    )
}

/**
 * Returns "--" for null or empty input; a whitespace-only string such as "  " is not empty and
 * comes back unchanged.
 */
fun withDefault(value: String?): String {
    return if (value == null || value.isEmpty()) {
        "--"
    } else {
        value
    }
}
