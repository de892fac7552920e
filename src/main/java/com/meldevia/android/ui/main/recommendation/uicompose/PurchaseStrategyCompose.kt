/*
 * Wraps the PurchaseStrategy form in a bottom dialog titled with the strategy name, composed only
 * while visible is true. Both the dialog's close action and the form's cancel call onClose.
 */
package com.meldevia.android.ui.main.recommendation.uicompose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meldevia.android.data.network.model.exchanges.TinyExchangeAccount
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.common.PurchaseStrategy

/*
 * @Description: 立即购买
 */

@Composable
fun PurchaseStrategyDialog(
    visible: Boolean,
    onClose: () -> Unit,
    onConfirm: (Long, Double, Long) -> Unit,
    strategyId: Long?,
    strategyName: String?,
    exchangeId: Long?,
    exchangeAccounts: List<TinyExchangeAccount>?,
    minInvestment: Double?,
    maxInvestment: Double?,
    star: Double?,
    starFeeMap:Map<String,Double>?,
    baseCoin: String?,
){
    if (visible){
        // Nullable inputs are replaced with defaults here. A missing name gives an empty title,
        // missing investment limits and star become 0.0, and a missing base coin becomes "USDT".
        // The ids, accounts and fee map are passed through still nullable.
        BottomDialog(
            title = strategyName ?: "",
            onClose = onClose,
            content = {
                PurchaseStrategy(
                    onCancel = onClose,
                    onConfirm = onConfirm,
                    strategyId = strategyId ,
                    exchangeId = exchangeId ,
                    exchangeAccounts = exchangeAccounts,
                    minInvestment = minInvestment ?: 0.0,
                    maxInvestment = maxInvestment ?: 0.0,
                    star = star ?: 0.0,
                    starFeeMap = starFeeMap,
                    baseCoin = baseCoin ?: "USDT"
                )
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PurchaseStrategyPreview(){
}
