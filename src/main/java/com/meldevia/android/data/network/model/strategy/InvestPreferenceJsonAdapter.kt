/*
 * Converts InvestPreference objects to and from JSON objects with five keys, using Moshi adapters
 * built once per instance. fromJson reads keys in any order and records in a bit mask which keys
 * appeared. If every key appeared, it calls the constructor directly; otherwise it calls a
 * constructor found by reflection that also takes the mask. toJson writes the five keys in a fixed
 * order.
 */
package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi-generated [JsonAdapter] for [InvestPreference].
 */
internal class InvestPreferenceJsonAdapter(moshi: Moshi) : JsonAdapter<InvestPreference>() {
    /**
     * selectName returns a key's position in this list, which picks the matching branch in
     * fromJson, so reordering the strings would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("investAmount", "pairs",
          "returnPreference", "riskAppetite", "transactionType")

    /**
     * Shared by investAmount, returnPreference and riskAppetite; the boxed Int type lets it return
     * null for a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
          "investAmount")

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
          List::class.java, Int::class.javaObjectType), emptySet(), "pairs")

    /**
     * Set by the first fromJson call that takes the reflective path, so later calls skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<InvestPreference>? = null

    /**
     * The capacity 38 is the exact length of GeneratedJsonAdapter(InvestPreference): 21 + 16 + 1
     * characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("InvestPreference").append(')')
    }

    @Suppress("UNCHECKED_CAST", "LocalVariableName")
    override fun fromJson(reader: JsonReader): InvestPreference {
        var investAmount: Int? = null
        var pairs: List<Int>? = null
        var returnPreference: Int? = null
        var riskAppetite: Int? = null
        var transactionType: List<Int>? = null
        // All bits start set, and each of the low five bits is cleared when its key is seen, even
        // with a JSON null value, so the mask records which keys appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    investAmount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A null list throws here, so bit 0x2 is only cleared once pairs holds a list.
                    pairs = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "pairs", "pairs", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    returnPreference = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    riskAppetite = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    transactionType = listOfIntAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("transactionType", "transactionType", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low five bits cleared means every key appeared. Example: with just pairs and
        // transactionType, the mask is 0xffffffed, so the reflective branch runs.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            InvestPreference(
                investAmount = investAmount,
                pairs = pairs!!,
                returnPreference = returnPreference,
                riskAppetite = riskAppetite,
                transactionType = transactionType!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<InvestPreference> = this.constructorRef ?:
                    InvestPreference::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    List::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the constructor which arguments were absent, and the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                investAmount,
                pairs,
                returnPreference,
                riskAppetite,
                transactionType,
                mask0,
                null
            )
        }
    }

    @Suppress("LocalVariableName")
    override fun toJson(writer: JsonWriter, value_: InvestPreference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Nullable values still go through the writer, whose serializeNulls setting decides
        // whether a null key is written.
        writer.beginObject()
        writer.name("investAmount")
        nullableIntAdapter.toJson(writer, value_.investAmount)

        writer.name("pairs")
        listOfIntAdapter.toJson(writer, value_.pairs)

        writer.name("returnPreference")
        nullableIntAdapter.toJson(writer, value_.returnPreference)

        writer.name("riskAppetite")
        nullableIntAdapter.toJson(writer, value_.riskAppetite)

        writer.name("transactionType")
        listOfIntAdapter.toJson(writer, value_.transactionType)

        writer.endObject()
    }
}
