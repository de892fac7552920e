package com.meldevia.android.ui.main.strategy

import androidx.compose.runtime.Composable
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.StarFee
import java.math.BigDecimal

// Add-funds dialog entry point: reads the values of a running strategy and
// passes them on to the dialog content.
@Composable
fun StAddFundsDialogContent(
    strategy: RunningStrategy?,
    starFee: StarFee?,
    userGroup: VipBalanceInfo?,
    onClose: () -> Unit,
    onConfirm: suspend (Triple<BigDecimal, String, Double>) -> Unit
) {
    // A null strategy sends null for every field, so the overload must accept missing values.
    // Arguments are positional and must keep the overload's parameter order.
    StAddFundsDialogContent(
        strategy?.star,
        strategy?.investmentAmount,
        strategy?.maxInvestment,
        strategy?.strategyName,
        strategy?.baseCoin,
        strategy?.exchangeID,
        starFee,
        userGroup,
        onClose,
        onConfirm
    )
}
