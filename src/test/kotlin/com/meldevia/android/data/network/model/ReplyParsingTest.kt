/*
 * Parses fixed JSON replies through a Moshi adapter for RespData of RecommendedStrategyInfo. The
 * builder registers no adapters, so both tests go through the models' generated ones. One test
 * checks numbers, a nested list and an explicit null; the other checks that a reply without id
 * fails.
 */
package com.meldevia.android.data.network.model

import com.meldevia.android.data.network.model.strategy.RecommendedStrategyInfo
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** A server reply read through the app's own generated Moshi adapters (RespData and the model's). */
class ReplyParsingTest {
    private val adapter = Moshi.Builder().build().adapter<RespData<RecommendedStrategyInfo>>(
        Types.newParameterizedType(RespData::class.java, RecommendedStrategyInfo::class.java)
    )

    @Test
    fun readsRequiredAndNullableFieldsOfTheEnvelope() {
        val reply = adapter.fromJson(
            """{"code":200,"msg":"ok","data":{"id":7,"exchangeId":3,"strategyName":"Grid","chart":[[1.0,2.5]],"baseCoin":null}}"""
        )!!
        assertEquals(200, reply.code)
        assertEquals(7L, reply.data!!.id)
        // The JSON key exchangeId arrives in the property exchangeID, so the model maps that key
        // name explicitly.
        assertEquals(3L, reply.data!!.exchangeID)
        assertEquals(listOf(listOf(1.0, 2.5)), reply.data!!.chart)
        assertNull(reply.data!!.baseCoin)
    }

    @Test
    fun aMissingRequiredFieldIsAnError() {
        val error = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"code":200,"msg":"ok","data":{"exchangeId":3}}""")
        }
        // Moshi names the missing property in its message, which is what this check looks for.
        assertEquals(true, error.message!!.contains("id"))
    }
}
