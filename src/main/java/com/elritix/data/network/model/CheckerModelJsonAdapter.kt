/*
 * Converts CheckerModel to and from a JSON object with the single key exists. fromJson skips any
 * other keys, and toJson rejects a null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckerModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckerModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("exists")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "exists")

  override fun toString(): String = "GeneratedJsonAdapter(CheckerModel)"

  override fun fromJson(reader: JsonReader): CheckerModel {
    // Unlike the other adapters, this starts as null and relies on the fallback at the constructor
    // call to become false when the key is missing.
    var exists: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for exists throws rather than defaulting to false.
        0 -> exists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exists", "exists",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an empty object {} produces exists = false.
    return CheckerModel(exists = exists ?: false)
  }

  override fun toJson(writer: JsonWriter, value: CheckerModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exists")
    booleanAdapter.toJson(writer, value.exists)
    writer.endObject()
  }
}
