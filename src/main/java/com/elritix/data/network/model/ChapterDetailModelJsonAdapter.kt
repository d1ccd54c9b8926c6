/*
 * Converts ChapterDetailModel to and from JSON. Keys are matched by index, each key that is read
 * clears one bit of a mask, and a defaults constructor found by reflection builds the result.
 * prev_chapter and next_chapter are handled by a nullable adapter of this same type, so a nested
 * chapter can contain further chapters. The utime key maps to the hash property in both
 * directions.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
  "DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName",
  "UnusedImport", "unused"
)
public class ChapterDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterDetailModel>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(")
      append("ChapterDetailModel")
      append(')')
  }

  /**
   * There are eight options, and indexes 0 to 7 match the when branches and bits 0 to 7 of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "vip",
      "prev_chapter", "next_chapter", "content", "utime", "chapter_code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Because this adapter is nullable, an explicit JSON null for a neighbouring chapter is stored
   * as null instead of throwing.
   */
  private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> =
      moshi.adapter(ChapterDetailModel::class.java, emptySet(), "prevChapter")

  @Volatile
  private var constructorRef: Constructor<ChapterDetailModel>? = null

  public override fun fromJson(reader: JsonReader): ChapterDetailModel {
    var id: Int = 0
    var name: String? = null
    var vip: Int = 0
    var prevChapter: ChapterDetailModel? = null
    var nextChapter: ChapterDetailModel? = null
    var content: String? = null
    var hash: Int = 0
    var chapterCode: Int = 0
    // For example, {"id":5,"content":"x"} clears bits 0 and 5, which gives 0xffffffde. The
    // constructor then uses defaults for name, vip, both neighbours, hash and chapterCode.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // There is no null check here because prevChapter is nullable; the same holds for
          // nextChapter below.
          prevChapter = nullableChapterDetailModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          nextChapter = nullableChapterDetailModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // The error names the Kotlin property hash together with its JSON key utime.
          hash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "utime", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          chapterCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterCode",
              "chapter_code", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Keys that the options list lacks are skipped whole, including any nested object they
          // hold.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature is the eight property types, then the mask and the marker. Int entries use
    // javaPrimitiveType so they match the declared constructor's primitive parameters.
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    return (constructorRef ?: ChapterDetailModel::class.java.getDeclaredConstructor(
      Int::class.javaPrimitiveType,
      String::class.java,
      Int::class.javaPrimitiveType,
      ChapterDetailModel::class.java,
      ChapterDetailModel::class.java,
      String::class.java,
      Int::class.javaPrimitiveType,
      Int::class.javaPrimitiveType,
      Int::class.javaPrimitiveType,
      Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { constructorRef = it })
    .newInstance(id,
        name,
        vip,
        prevChapter,
        nextChapter,
        content,
        hash,
        chapterCode,
        mask0,
        null)
  }

  /**
   * Writes all eight keys even when their values equal the defaults. Nested chapters go through
   * the same nullable adapter, so the output depth follows the object graph.
   */
  public override fun toJson(writer: JsonWriter, value: ChapterDetailModel?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("vip")
    intAdapter.toJson(writer, value.vip)
    writer.name("prev_chapter")
    nullableChapterDetailModelAdapter.toJson(writer, value.prevChapter)
    writer.name("next_chapter")
    nullableChapterDetailModelAdapter.toJson(writer, value.nextChapter)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("utime")
    intAdapter.toJson(writer, value.hash)
    writer.name("chapter_code")
    intAdapter.toJson(writer, value.chapterCode)
    writer.endObject()
  }
}
