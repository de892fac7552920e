package com.meldevia.android.data.others

import com.meldevia.android.data.network.model.run.PairVo
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

// Holds pairs grouped by exchange id, each group keyed by pair name,
// so single pairs can be looked up later by get pair.
@Singleton
class PairContainer @Inject constructor() {

    private val exchangePairMap: ConcurrentHashMap<Long, ConcurrentHashMap<String, PairVo>> = ConcurrentHashMap()

    fun putPairs(list: List<PairVo>) {
        list.forEach { pair ->
            val temp = exchangePairMap.computeIfAbsent(pair.exchangeId) { ConcurrentHashMap() }
            // A repeated pair name replaces the earlier entry.
            temp.put(pair.pair, pair)
        }
    }

    fun getPair(exchangeId: Long, pair: String): PairVo? {
        if (exchangePairMap.get(exchangeId) == null) return null
        return exchangePairMap.get(exchangeId)?.get(pair)
    }

    /**
     * Returns the stored map itself, so edits change later lookups.
     */
    fun getPairMap(exchangeId: Long) :ConcurrentHashMap<String, PairVo>?{
        return exchangePairMap.get(exchangeId, )
    }
}
