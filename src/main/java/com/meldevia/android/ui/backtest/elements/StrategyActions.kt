package com.meldevia.android.ui.backtest.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.ui.backtest.BackTestViewModel
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.base.DefaultRepository
import com.meldevia.android.ui.common.StBizBtn
import com.meldevia.android.ui.common.blockInputWhen
import com.meldevia.android.ui.theme.CustomTheme

/**
 * Bottom action bar for a strategy. When isCollect is null, both button rows are transparent and
 * take no taps, so no action is shown.
 */
@Composable
fun StrategyActions(
    strategyId: Long,
    isCollect: Boolean?,
    exchangeId: Long?,
    orderId: Long?,
    isRun: Int?,
    botId: Long?,
    star: Double?,
    investmentAmount: Double?,
    maxInvestment: Double?,
    minInvestment: Double?,
    strategyName: String?,
    baseCoin: String?,
    onAddAlternative: suspend () -> Unit,
    onCancelAlternative: suspend () -> Unit,
    onConfirmAddFunds: () -> Unit,
    onConfirmPayExtra: () -> Unit,
    onConfirmPurchase: () -> Unit
) {

    // hiltViewModel is scoped to the nearest ViewModelStoreOwner, so this resolves to the same
    // BackTestViewModel the enclosing screen gets.
    val viewModel = hiltViewModel<BackTestViewModel>()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .shadow(12.dp) // 悬浮效果
            .background(CustomTheme.customColors.backgroundHighlight)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Both rows share one Box; only the one matching isCollect is visible, on top and tappable
        Box {
            // 按钮区域
            Row(
                modifier = Modifier
                    .alpha(if (isCollect == true) 1f else 0f)
                    .zIndex(if (isCollect == true) 1f else 0f)
                    .blockInputWhen(isCollect != true),
            ) {
                // The cast only checks the class at runtime; the DefaultRepository type argument
                // is erased and unchecked.
                StBizBtn.CancelAlternative(
                    strategyId = strategyId,
                    onCancelAlternative = onCancelAlternative,
                    modifier = Modifier.weight(1f),
                    Toast = viewModel as BaseViewModel<DefaultRepository>
                )

                // Both buttons take weight 1f, so they split the row's width equally around this
                // 16.dp gap.
                Spacer(modifier = Modifier.width(16.dp))

                // Passes the same viewModel without a cast, unlike the alternative buttons.
                // onRunSuccessPlayFinish and onAddFundsSuccess do nothing here.
                StBizBtn.PayAndRun(
                    strategyId = strategyId,
                    exchangeId = exchangeId,
                    orderId = orderId,
                    isRun = isRun,
                    botId = botId,
                    star = star,
                    investmentAmount = investmentAmount,
                    maxInvestment = maxInvestment,
                    minInvestment = minInvestment,
                    strategyName = strategyName,
                    baseCoin = baseCoin,
                    onConfirmAddFunds = onConfirmAddFunds,
                    onConfirmPayExtra = onConfirmPayExtra,
                    onConfirmPurchase = onConfirmPurchase,
                    onRunSuccessPlayFinish = {},
                    onAddFundsSuccess = {},
                    modifier = Modifier.weight(1f),
                    Toast = viewModel
                )
            }

            // Shown only when isCollect is exactly false. Alpha 0 keeps a row in layout, so the
            // Box takes the size of the larger row; a hidden row takes no taps.
            Row(
                modifier = Modifier
                    .alpha(if (isCollect == false) 1f else 0f)
                    .zIndex(if (isCollect == false) 1f else 0f)
                    .blockInputWhen(isCollect != false)
            ) {
                StBizBtn.AddAlternative(
                    strategyId = strategyId,
                    onAddAlternative = onAddAlternative,
                    onAlternativePlayFinish = {},
                    modifier = Modifier.fillMaxWidth(),
                    Toast = viewModel as BaseViewModel<DefaultRepository>
                )
            }
        }

    }
}
