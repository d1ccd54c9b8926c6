/*
 * Converts PreferModel to and from a JSON object with the keys class_id, class_name and
 * is_checked. The order of the options table gives the indices of the when branches. fromJson
 * keeps each value in a local and clears one mask bit for each key it finds. The default-argument
 * constructor, cached in constructorRef, then fills in defaults for keys left unset. toJson writes
 * all three keys in that fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PreferModelJsonAdapter(moshi: Moshi) : JsonAdapter<PreferModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("class_id", "class_name",
      "is_checked")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "classId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "className")

  @Volatile
  private var constructorRef: Constructor<PreferModel>? = null

  override fun fromJson(reader: JsonReader): PreferModel {
    var classId: Int? = 0
    // Null here is only a placeholder: if class_name is absent, bit 1 stays set and the
    // constructor uses the default empty string instead. For example, input with only class_id and
    // is_checked ends with mask 0xfffffffa, so only className is defaulted.
    var className: String? = null
    var isChecked: Int? = 0
    reader.beginObject()
    // A cleared bit marks a property read from JSON; set bits fall back to the defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              // An explicit JSON null for a non-null property throws, naming the property, the
              // JSON key and the reader path, rather than falling back to the default.
              classId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId",
                  "class_id", reader)
              mask0 = mask0 and 0xfffffffe.toInt()
            }
        1 -> {
              className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
                  "class_name", reader)
              mask0 = mask0 and 0xfffffffd.toInt()
            }
        2 -> {
              isChecked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChecked",
                  "is_checked", reader)
              mask0 = mask0 and 0xfffffffb.toInt()
            }
        -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<PreferModel> = this.constructorRef ?:
        PreferModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
            Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        classId,
        className,
        isChecked,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreferModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("class_id")
    intAdapter.toJson(writer, value_.classId)
    writer.name("class_name")
    stringAdapter.toJson(writer, value_.className)
    writer.name("is_checked")
    intAdapter.toJson(writer, value_.isChecked)
    writer.endObject()
  }

  /**
   * 33 is the exact length of the result: 21 for the prefix, 11 for the name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PreferModel").append(')')
    }
}
