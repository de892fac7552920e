package com.meldevia.android.ui.main.myself

import androidx.compose.runtime.MutableState
import com.meldevia.android.data.network.model.strategy.BuyRefreshResp
import com.meldevia.android.ui.base.Handler
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel

/**
 * Builds the success handler for a refresh-card purchase, handing the response to
 * BuyRefreshCardCheckResult with the same dialog state.
 */
internal fun BuyRefreshCardDialogOnSuccess(
    payCheckData: MutableState<BuyRefreshResp?>,
    setBuyRefreshDialog: (Boolean) -> Unit,
    payDialog: MutableState<Boolean>,
): suspend Handler<MyselfViewModel, BuyRefreshResp>.() -> Unit =
    {
        onSuccess(
            true,
            BuyRefreshCardCheckResult(
                payCheckData,
                setBuyRefreshDialog,
                payDialog
            ),
        )
    }
