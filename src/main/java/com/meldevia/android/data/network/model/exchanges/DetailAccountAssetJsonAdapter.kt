/*
 * Converts DetailAccountAsset to and from a JSON object with the single key aggrAssets, delegating
 * the list to a Moshi list-of-Asset adapter; unknown keys are skipped when reading.
 */
package com.meldevia.android.data.network.model.exchanges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DetailAccountAssetJsonAdapter(moshi: Moshi) : JsonAdapter<DetailAccountAsset>() {
  private val options: JsonReader.Options = JsonReader.Options.of("aggrAssets")

  private val nullableListOfAssetAdapter: JsonAdapter<List<Asset>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
      "aggrAssets")

  /**
   * The capacity is the exact length: 21 characters for "GeneratedJsonAdapter(", plus 18 for
   * "DetailAccountAsset", plus 1 for ')', giving 40.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DetailAccountAsset").append(')') }

  override fun fromJson(reader: JsonReader): DetailAccountAsset {
    var aggrAssets: List<Asset>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both yield a null list, and a repeated key keeps the last
        // value. No field is required, so the constructor is called directly without a mask.
        0 -> aggrAssets = nullableListOfAssetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DetailAccountAsset(
        aggrAssets = aggrAssets
    )
  }

  override fun toJson(writer: JsonWriter, value_: DetailAccountAsset?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aggrAssets")
    // A null list is handed to the nullable adapter rather than rejected.
    nullableListOfAssetAdapter.toJson(writer, value_.aggrAssets)
    writer.endObject()
  }
}
