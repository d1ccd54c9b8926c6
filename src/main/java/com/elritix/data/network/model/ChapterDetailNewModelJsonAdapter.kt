/*
 * Converts JSON objects to and from ChapterDetailNewModel with Moshi. fromJson decodes each known
 * key with a cached per-type adapter and clears that key's bit in a mask. It then builds the model
 * through Kotlin's default-arguments constructor, so absent keys take their declared defaults.
 * toJson writes all six keys in a fixed order. The reflective constructor lookup is cached in a
 * field shared across calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDetailNewModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailNewModel>() {
  /**
   * The position of each name is the index that selectName returns, so reordering these names
   * means renumbering the when branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "code", "desc",
      "chapter", "balance", "this_subscribe")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "success")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> =
      moshi.adapter(ChapterDetailModel::class.java, emptySet(), "chapter")

  private val nullableBalanceModelAdapter: JsonAdapter<BalanceModel?> =
      moshi.adapter(BalanceModel::class.java, emptySet(), "balance")

  @Volatile
  private var constructorRef: Constructor<ChapterDetailNewModel>? = null

  /**
   * The capacity of 43 is the exact length: 21 characters of prefix, 21 of class name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ChapterDetailNewModel").append(')') }

  override fun fromJson(reader: JsonReader): ChapterDetailNewModel {
    // These are placeholders. When a key is absent, its bit stays set and the constructor ignores
    // the passed 0 or null in favour of the declared default.
    var success: Int? = 0
    var code: Int? = 0
    var desc: String? = null
    var chapter: ChapterDetailModel? = null
    var balance: BalanceModel? = null
    var thisSubscribe: Int? = 0
    // Each cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
          // A repeated key is decoded again and overwrites the earlier value, and clearing an
          // already cleared bit changes nothing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // A JSON null is accepted here and still clears the bit, so an explicit null replaces
          // the default rather than falling back to it.
          chapter = nullableChapterDetailModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          balance = nullableBalanceModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          thisSubscribe = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "actual", "this_subscribe", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // The parameters are the six properties, then the Int mask, then DefaultConstructorMarker,
    // which is the shape of Kotlin's default-arguments constructor. The marker argument is passed
    // as null.
    val localConstructor: Constructor<ChapterDetailNewModel> = this.constructorRef
        ?: ChapterDetailNewModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, ChapterDetailModel::class.java,
            BalanceModel::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, JSON with only success and chapter clears bits 0 and 3, giving mask 0xFFFFFFF6
    // (-10), so code, desc, balance and actual keep their defaults.
    return localConstructor.newInstance(
        success,
        code,
        desc,
        chapter,
        balance,
        thisSubscribe,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ChapterDetailNewModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    intAdapter.toJson(writer, value.success)
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("chapter")
    nullableChapterDetailModelAdapter.toJson(writer, value.chapter)
    writer.name("balance")
    nullableBalanceModelAdapter.toJson(writer, value.balance)
    writer.name("this_subscribe")
    intAdapter.toJson(writer, value.actual)
    writer.endObject()
  }
}
