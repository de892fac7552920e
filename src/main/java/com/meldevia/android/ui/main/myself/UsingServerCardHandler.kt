/*
 * Builds the handler run after a server card is used: it resets the selection to (-1, null) and
 * the using count to 1, hands UsingServerCardSuccess to onSuccess, then closes the server dialog
 * once onSuccess returns.
 */
package com.meldevia.android.ui.main.myself

import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.ui.base.Handler
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel

internal fun UsingServerCardHandler(
    setSelectIndex: (Pair<Int, ServerStatus.Server?>) -> Unit,
    setUsingCount: (Long) -> Unit,
    setServerDialog: (Boolean) -> Unit,
    setShowSuccess: (Boolean) -> Unit,
): suspend Handler<MyselfViewModel, Any>.() -> Unit =
    {
        setSelectIndex.invoke(
            Pair(
                -1,
                null
            )
        )
        setUsingCount.invoke(1)
        onSuccess(
            true,
            UsingServerCardSuccess(
                setShowSuccess
            ),
        )
        setServerDialog.invoke(
            false,
        )
    }
