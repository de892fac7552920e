package com.meldevia.android.ui.run

import com.meldevia.android.data.network.model.strategy.AddFundsReq
import com.meldevia.android.data.network.model.strategy.StrategyStat
import java.math.BigDecimal

/**
 * The amount is sent without trailing zeros or an exponent, e.g. 10.500 becomes "10.5" and 1E+2
 * becomes "100".
 */
internal suspend fun addFundsCheckAndClose(
    viewModel: StrategyRunDetailViewModel,
    fundsInfo: Triple<BigDecimal, String, Double>,
    strategy: StrategyStat,
    setStAddFundsDialog: (Boolean) -> Unit
) {

    // The currency is left empty here; the second and third values fill the fourth and fifth fields
    val addFundsReq = AddFundsReq(
        amount = fundsInfo.first.stripTrailingZeros().toPlainString(), botId = strategy.botID,
        currency = null,
        fundsInfo.second,
        fundsInfo.third
    )

    val addFundsCheckDone = StAddFundsPayClick(viewModel)

    viewModel.addFundsCheck(addFundsReq, addFundsCheckDone)

    // The dialog closes only after the check call returns, whatever it reports.
    setStAddFundsDialog(false)
}
