/*
 * Shows the info banner and list for alternative strategies, with a cancel button and a
 * pay-and-run button for each entry. Alternative first walks the context chain to the hosting
 * MainActivity. It then maps each AlternativeItem to its strategyInfoItem for StrategyInfoList,
 * whose button slot builds the two buttons per entry. Paying coroutines run in a
 * composition-scoped scope, and successful runs or fund additions switch the activity to its
 * running tab.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.common.StBizBtn
import com.meldevia.android.ui.main.MainActivity
import com.meldevia.android.ui.main.recommendation.RecommendationViewModel
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.launchX

/**
 * A null list is passed on as a null dataSource, and the empty NoDataSlot draws nothing of its
 * own.
 */
@Composable
fun Alternative(
    list: List<AlternativeItem>?,
    onUndoAlternative: suspend (Long) -> Unit,
    onPayAndRun: suspend (Long) -> Unit,
    modifier: Modifier = Modifier,
    model: BaseViewModel<*> = hiltViewModel<RecommendationViewModel>()
) {
    // Unwrap the context chain until the hosting MainActivity is found
    var context: Context = LocalContext.current
    while (context !is MainActivity) {
        // A context that is neither MainActivity nor a ContextWrapper cannot be unwrapped further,
        // so composing this outside MainActivity throws.
        if (context !is ContextWrapper) throw IllegalStateException("no activity")
        context = context.baseContext
    }
    // The loop only exits on a MainActivity, so this cast cannot fail.
    val activity = context as MainActivity
    // Coroutines launched from this scope are cancelled when Alternative leaves the composition.
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopInfo(
            text = stringResource(id = R.string.recommendation_marketplace_info),
            icon = painterResource(
                if (CustomTheme.isInDarkTheme()) R.drawable.ic_main_recommendation_alternative_info_dark
                else R.drawable.ic_main_recommendation_alternative_info
            )
        )
        StrategyInfoList(
            dataSource = list?.map { it.strategyInfoItem },
            NoDataSlot = {},
            BtnSlot = { botId, itemInfo ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // onUndoAlternative is a suspend function called directly in this lambda, so
                    // CancelAlternative must take onCancelAlternative as a suspend lambda.
                    StBizBtn.CancelAlternative(
                        strategyId = botId,
                        onCancelAlternative = { onUndoAlternative(botId) },
                        modifier = Modifier.weight(1f),
                        Toast = model
                    )
                    // Both buttons have weight 1f, so they split the width left after this 16dp
                    // gap equally.
                    Spacer(modifier = Modifier.width(16.dp))
                    // All three confirm callbacks launch the same onPayAndRun(botId), where botId
                    // is the slot's first argument. itemInfo.botId is passed separately as the
                    // botId parameter, and both success callbacks navigate using the slot's botId.
                    StBizBtn.PayAndRun(
                        strategyId = botId,
                        exchangeId = itemInfo.exchangeId,
                        orderId = itemInfo.orderId,
                        isRun = itemInfo.isRun,
                        botId = itemInfo.botId,
                        star = itemInfo.star,
                        investmentAmount = itemInfo.investmentAmount,
                        maxInvestment = itemInfo.maxInvestment,
                        minInvestment = itemInfo.minInvestment,
                        strategyName = itemInfo.name,
                        baseCoin = itemInfo.baseCoin,
                        onConfirmAddFunds = { scope.launchX { onPayAndRun(botId) } },
                        onConfirmPayExtra = { scope.launchX { onPayAndRun(botId) } },
                        onConfirmPurchase = { scope.launchX { onPayAndRun(botId) } },
                        onRunSuccessPlayFinish = { activity.navigateToRunningTab(botId) },
                        onAddFundsSuccess = { activity.navigateToRunningTab(botId) },
                        modifier = Modifier.weight(1f),
                        Toast = model
                    )
                }
            }
        )
    }
}
