/*
 * Closes the history dialog by clearing the selected history first, then setting the dialog flag
 * to false.
 */
package com.meldevia.android.ui.main.strategy

import com.meldevia.android.data.network.model.strategy.HistoryStrategy

suspend fun dismissStHistoryDialog(
    setSelectedHistory: (HistoryStrategy?) -> Unit,
    setStHistoryDialog: (Boolean) -> Unit
) {
    setSelectedHistory.invoke(null)
    setStHistoryDialog.invoke(false)
}
