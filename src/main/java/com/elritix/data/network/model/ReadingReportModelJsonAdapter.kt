/*
 * Converts JSON objects keyed next_time, premium, message, new_remind and finish_ids to and from
 * ReadingReportModel. fromJson reads the keys in any order through shared Int, String, Boolean and
 * List<Int> adapters, clearing one mask0 bit for each key found. The cached reflective defaults
 * constructor then fills each absent key with the model's default. toJson always writes all five
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class ReadingReportModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingReportModel>() {
  /**
   * Index order must match the when branches in fromJson, and bit n of mask0 belongs to option n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next_time", "premium", "message",
      "new_remind", "finish_ids")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "nextTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "newRemind")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "finishIds")

  /**
   * Cached after the first lookup; concurrent first calls only repeat the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<ReadingReportModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ReadingReportModel)"

  override fun fromJson(reader: JsonReader): ReadingReportModel {
    // Primitive constructor parameters cannot receive null through reflection, so the ints and the
    // Boolean start at 0 and false; message and finishIds may stay null because their parameters
    // are references.
    var nextTime: Int? = 0
    var premium: Int? = 0
    var message: String? = null
    var newRemind: Boolean? = false
    var finishIds: List<Int>? = null
    // Bits still set in mask0 tell the defaults constructor which parameters take their default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nextTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextTime",
              "next_time", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
              "premium", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          newRemind = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newRemind",
              "new_remind", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null here throws rather than falling back to the empty list.
          finishIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishIds",
              "finish_ids", reader)
          // Example: {"premium":1,"finish_ids":[3]} clears bits 1 and 4 and leaves mask0 at
          // 0xFFFFFFED (-19), so nextTime, message and newRemind become 0, empty text and false.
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
    val localConstructor: Constructor<ReadingReportModel> = this.constructorRef
        ?: ReadingReportModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
            List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        nextTime,
        premium,
        message,
        newRemind,
        finishIds,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ReadingReportModel?) {
    // Callers that need null output must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next_time")
    intAdapter.toJson(writer, value.nextTime)
    writer.name("premium")
    intAdapter.toJson(writer, value.premium)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("new_remind")
    booleanAdapter.toJson(writer, value.newRemind)
    writer.name("finish_ids")
    listOfIntAdapter.toJson(writer, value.finishIds)
    writer.endObject()
  }
}
