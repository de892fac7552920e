/*
 * Returns a view-model receiver callback that ignores the response data and only sets the success
 * flag to true.
 */
package com.meldevia.android.ui.main.myself

import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel

internal fun UsingServerCardSuccess(
    setShowSuccess: (Boolean) -> Unit,
): suspend MyselfViewModel.(data: RespData<Any>) -> Unit =
    {
        setShowSuccess.invoke(true)
    }
