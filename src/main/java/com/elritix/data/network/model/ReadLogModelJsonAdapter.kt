/*
 * Converts JSON objects keyed book_id, chapter_id, chapter_title, position and readtime to and
 * from ReadLogModel. fromJson reads the keys in any order and clears one bit of mask0 for each key
 * it sees. It then calls, through reflection, the constructor that takes the five values plus that
 * mask, so absent keys get the class's defaults. toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class ReadLogModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadLogModel>() {
  /**
   * selectName returns an index into this list, and the when branches in fromJson depend on that
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
      "chapter_title", "position", "readtime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chapterTitle")

  /**
   * Caches the reflective constructor lookup; if threads race, the lookup only runs more than
   * once.
   */
  @Volatile
  private var constructorRef: Constructor<ReadLogModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ReadLogModel)"

  override fun fromJson(reader: JsonReader): ReadLogModel {
    // Starts at 0, not null, because reflection cannot pass null to a primitive parameter; the 0
    // is ignored while its mask bit stays set.
    var bookId: Int? = 0
    var chapterId: Int? = 0
    var chapterTitle: String? = null
    var position: Int? = 0
    var readTime: Int? = 0
    // Bits still set in mask0 tell the defaults constructor which parameters take their default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws instead of using a default, and a repeated key overwrites the
          // earlier value.
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
              "book_id", reader)
          // Bit n marks option n: reading only book_id and position leaves mask0 at 0xFFFFFFF6
          // (-10), so the other three take defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId",
              "chapter_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          chapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterTitle",
              "chapter_title", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          readTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTime",
              "readtime", reader)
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
    val localConstructor: Constructor<ReadLogModel> = this.constructorRef
        ?: ReadLogModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes five values, the mask, then null for the marker parameter, matching the looked-up
    // signature.
    return localConstructor.newInstance(
        bookId,
        chapterId,
        chapterTitle,
        position,
        readTime,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ReadLogModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value.bookId)
    writer.name("chapter_id")
    intAdapter.toJson(writer, value.chapterId)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value.chapterTitle)
    writer.name("position")
    intAdapter.toJson(writer, value.position)
    writer.name("readtime")
    intAdapter.toJson(writer, value.readTime)
    writer.endObject()
  }
}
