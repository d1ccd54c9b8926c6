/*
 * Reads and writes a TotalModel as a JSON object holding a string "relation" and an int "value",
 * using String and Int adapters obtained from the given Moshi. fromJson collects both fields in
 * one pass and skips unknown keys. It builds the model only after the object closes, so a null or
 * missing field fails with an error naming the field and its JSON path.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotalModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TotalModel>() {
  /**
   * The order matters: selectName returns 0 for "relation" and 1 for "value", which matches the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("relation", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "relation")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): TotalModel {
    var relation: String? = null
    var value_: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that appears twice is simply overwritten, so the last value read wins.
        0 -> relation = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("relation", "relation", reader)

        1 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, so an object that lacks either key, such as
    // {"relation":"eq"}, fails with missingProperty for that field.
    return TotalModel(
        relation = relation ?: throw Util.missingProperty("relation", "relation", reader),
        value = value_ ?: throw Util.missingProperty("value_", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TotalModel?) {
    // Null models are refused outright; a caller that needs null support must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("relation")
    stringAdapter.toJson(writer, value.relation)
    writer.name("value")
    intAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TotalModel").append(')') }
}
