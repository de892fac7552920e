/*
 * Builds a click callback that reports the tapped index and its server to setSelectIndex.
 */
package com.meldevia.android.ui.main.myself

import com.meldevia.android.data.network.model.strategy.ServerStatus

internal fun UsingServerCardContentSelect(
    index: Int,
    setSelectIndex: (Pair<Int, ServerStatus.Server?>) -> Unit,
    server: ServerStatus.Server,
): () -> Unit =
    {
        if (index != 0) {
            // Index 0 is skipped, so tapping the first entry changes nothing.
            setSelectIndex.invoke(
                Pair(
                    index,
                    server
                )
            )
        }
    }
