/*
 * Builds lazy-list items for active deals, with one card per entry of the view model's position
 * list and that deal's pair looked up in the map.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meldevia.android.data.network.model.run.PairVo

import java.util.concurrent.ConcurrentHashMap

class ActiveDealsContentLazyColumn(
    private val viewModel: StrategyRunDetailViewModel,
    private val pairMap: ConcurrentHashMap<String, PairVo>?,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Keying by deal id requires unique ids, because a duplicate id makes the lazy list throw.
        lazyColumn.itemsIndexed(
            viewModel.positionList.value,
            key = { _, deal -> deal.id },
        ) { index, deal ->
            if (index == 0) {
                Spacer(Modifier.height(16.dp))
            }
            // A null map or an absent pair gives the card null.
            ActiveDealsItemCard(
                deal,
                pairMap?.get(deal.pair),
            )
        }
    }
}
