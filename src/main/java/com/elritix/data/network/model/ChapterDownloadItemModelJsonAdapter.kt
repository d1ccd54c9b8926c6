/*
 * Converts JSON objects to and from ChapterDownloadItemModel with Moshi. fromJson matches each
 * name against a fixed option list, decodes the value with a shared Int, String or Float adapter,
 * and clears one bit per key seen. Afterwards it calls Kotlin's default-arguments constructor with
 * the mask, so absent keys fall back to their declared defaults. toJson always writes all eight
 * keys in the same order. A cached constructor field avoids repeating the reflective lookup on
 * later calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDownloadItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDownloadItemModel>() {
  /**
   * The index of each name here is the when branch and the mask bit used for it in fromJson, so
   * the order must stay in step with that code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chapter_num", "chapter_title",
      "count", "discount", "discount_relief", "if_discount_price", "origin_price", "real_price")

  /**
   * chapterNum, count, ifDiscountPrice, originPrice and realPrice all share this one Int adapter,
   * and the string adapter serves both chapterTitle and discountRelief.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "chapterNum")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chapterTitle")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "discount")

  @Volatile
  private var constructorRef: Constructor<ChapterDownloadItemModel>? = null

  /**
   * The capacity of 46 is exact: a 21-character prefix, the 24-character class name and a closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ChapterDownloadItemModel").append(')') }

  override fun fromJson(reader: JsonReader): ChapterDownloadItemModel {
    // These starting values are never used for absent keys, because a still-set bit makes the
    // constructor substitute the declared default.
    var chapterNum: Int? = 0
    var chapterTitle: String? = null
    var count: Int? = 0
    var discount: Float? = 0f
    var discountRelief: String? = null
    var ifDiscountPrice: Int? = 0
    var originPrice: Int? = 0
    var realPrice: Int? = 0
    // Each cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value of an unknown pair are skipped, so the next hasNext check
          // lands on the following key.
          reader.skipValue()
        }
        0 -> {
          // A null result aborts decoding with an error naming both the Kotlin property and the
          // JSON key.
          chapterNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterNum",
              "chapter_num", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          chapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterTitle",
              "chapter_title", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          discount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
              "discount", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          discountRelief = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "discountRelief", "discount_relief", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          ifDiscountPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "ifDiscountPrice", "if_discount_price", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          originPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originPrice",
              "origin_price", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          realPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realPrice",
              "real_price", reader)
          // Bit 7 (0x80) is the last of the eight bits; the higher bits stay set but match no
          // parameter.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // The lookup lists the eight property types, then the Int mask and the
    // DefaultConstructorMarker class, matching Kotlin's default-arguments constructor. The marker
    // argument is passed as null.
    val localConstructor: Constructor<ChapterDownloadItemModel> = this.constructorRef
        ?: ChapterDownloadItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, JSON with only chapter_num and real_price clears bits 0 and 7, giving mask -130
    // (0xFFFFFF7E), so the other six properties get their defaults.
    return localConstructor.newInstance(
        chapterNum,
        chapterTitle,
        count,
        discount,
        discountRelief,
        ifDiscountPrice,
        originPrice,
        realPrice,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected here rather than written. Non-null values emit every property,
   * including defaults, in the order of the options list.
   */
  override fun toJson(writer: JsonWriter, value: ChapterDownloadItemModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chapter_num")
    intAdapter.toJson(writer, value.chapterNum)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value.chapterTitle)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("discount")
    floatAdapter.toJson(writer, value.discount)
    writer.name("discount_relief")
    stringAdapter.toJson(writer, value.discountRelief)
    writer.name("if_discount_price")
    intAdapter.toJson(writer, value.ifDiscountPrice)
    writer.name("origin_price")
    intAdapter.toJson(writer, value.originPrice)
    writer.name("real_price")
    intAdapter.toJson(writer, value.realPrice)
    writer.endObject()
  }
}
