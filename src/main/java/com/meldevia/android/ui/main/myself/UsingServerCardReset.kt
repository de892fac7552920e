package com.meldevia.android.ui.main.myself

import com.meldevia.android.data.network.model.strategy.ServerStatus
import kotlin.Pair

/** Close a using-server-card dialog and clear its selection + counter state. */
internal fun usingServerCardReset(
    setServerDialog: (Boolean) -> Unit,
    setSelectIndex: (Pair<Int, ServerStatus.Server?>) -> Unit,
    setUsingCount: (Long) -> Unit
) {
    setServerDialog(false)
    // Index -1 with a null server means nothing is selected.
    setSelectIndex(Pair(-1, null))
    // The counter restarts at 1, not 0.
    setUsingCount(1)
}
