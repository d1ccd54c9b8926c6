/*
 * Converts RecommendModel to and from a JSON object. fromJson reads keys in any order and hands
 * each value to a delegate adapter for its type, taken from the Moshi instance. It records which
 * keys it saw in a bit mask, then builds the object through the class's default-arguments
 * constructor, found by reflection, so missing keys get their Kotlin defaults. toJson always
 * writes all five keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendModel>() {
  /**
   * The position of each name here is the case number selectName returns below, so reordering this
   * list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "data", "type",
      "limit_time", "pos_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(),
      "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<RecommendModel>? = null

  override fun fromJson(reader: JsonReader): RecommendModel {
    var name: String? = null
    var data: List<BookModel>? = null
    var type: Int = 0
    var limitTime: Int = 0
    var postId: Int = 0
    // All bits start set. Each key that is read clears its own bit, from name at bit 0 to pos_id
    // at bit 4, and any bit still set makes the constructor use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws rather than falling back to the default; only an absent
          // key gets the default. A repeated key overwrites the earlier value.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          // Example: input with only name and type clears bits 0 and 2, leaving 0xFFFFFFFA, so
          // data, limitTime and postId take their declared defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          data = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          limitTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitTime",
              "limit_time", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          postId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId", "pos_id",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This constructor takes the five fields plus the mask int and the marker. It is cached in a
    // volatile field, and two threads racing here only repeat the same lookup.
    val localConstructor = constructorRef ?:
        RecommendModel::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
    return localConstructor.newInstance(
        name,
        data,
        type,
        limitTime,
        postId,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RecommendModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written even when it still equals its default, so the output always carries
    // all five keys.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("data")
    listOfBookModelAdapter.toJson(writer, value.data)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("limit_time")
    intAdapter.toJson(writer, value.limitTime)
    writer.name("pos_id")
    intAdapter.toJson(writer, value.postId)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RecommendModel").append(')') }
}
