/*
 * Fills a lazy list with one card per entry of the view model's position history. The list is read
 * once per call, and the key, content-type and item lambdas all index into that same list. Each
 * card also gets the PairVo found in the shared map under the entry's pair, or null if the map has
 * no such entry.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldevia.android.data.network.model.run.PairVo
import java.util.concurrent.ConcurrentHashMap

class OrderCompleteList(
    private val viewModel: StrategyRunDetailViewModel,
    private val pairMap: ConcurrentHashMap<String, PairVo>
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        val list = viewModel.positionHisList.value

        listScope.items(
            count = list.size,
            key = { idx ->
                list[idx].id
            },
            contentType = { idx ->
                list[idx]
                null
            },
            itemContent = {
                val item = list[it]

                if (it == 0) {
                    // Only the row at index 0 gets this 16dp spacer, so the gap sits above the
                    // first card and not between cards.
                    Spacer(modifier = Modifier.height(16.dp))
                }

                OrderCompleteItemCard(
                    item,
                    pairMap[item.pair]
                )
            },
        )
    }

}
