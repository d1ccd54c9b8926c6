/*
 * Reads and writes BooleanDataModel as an object with the single key result. fromJson clears bit 0
 * of mask0 when result appears and passes the mask to the defaults-aware constructor, so an absent
 * key yields the property default. The constructor is cached in constructorRef after the first
 * reflective lookup.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BooleanDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BooleanDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      kotlin.collections.emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<BooleanDataModel>? = null

  override fun fromJson(reader: JsonReader): BooleanDataModel {
    var result: Boolean = false
    // A set bit means the parameter was absent and the constructor applies its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is rejected with a JsonDataException instead of falling back to
          // false.
          result = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
          // If result is present the mask becomes 0xfffffffe (-2), so the decoded value is used;
          // an empty object keeps -1, and the default applies.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<BooleanDataModel> = this.constructorRef
        ?: BooleanDataModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        result,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: BooleanDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    booleanAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  /**
   * 38 is exactly the length of GeneratedJsonAdapter(BooleanDataModel).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BooleanDataModel").append(')') }
}
