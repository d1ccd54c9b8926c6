/*
 * Converts PremiumBookModel to and from JSON with five keys. Parsing reads each known key into a
 * local, tracks present keys in a bit mask whose bit n matches options index n, and skips unknown
 * keys. It then builds the model through the cached default-argument constructor. Writing emits
 * every key in the order of the options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PremiumBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumBookModel>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("book_cover", "book_id", "book_name", "premium", "status")

  private val nullableBookCoverModelAdapter: JsonAdapter<BookCoverModel?> =
      moshi.adapter(BookCoverModel::class.java, emptySet(), "bookCover")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookName")

  @Volatile
  private var constructorRef: Constructor<PremiumBookModel>? = null

  override fun fromJson(reader: JsonReader): PremiumBookModel {
    // An absent book_cover and an explicit null both end as null.
    var bookCover: BookCoverModel? = null
    var bookId: Int? = 0
    var bookName: String? = null
    var premium: Int? = 0
    var status: Int? = 0
    reader.beginObject()
    // A cleared bit marks a property read from JSON; set bits fall back to the defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              // No mask bit is cleared here. bookCover declares no default, so the constructor
              // takes the passed value whatever bit 0 holds, and null is accepted.
              bookCover = nullableBookCoverModelAdapter.fromJson(reader)
            }
        1 -> {
              bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
                  reader)
              mask0 = mask0 and 0xfffffffd.toInt()
            }
        2 -> {
              bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
                  "book_name", reader)
              mask0 = mask0 and 0xfffffffb.toInt()
            }
        3 -> {
              premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
                  "premium", reader)
              // Bit 3 matches options index 3. For example, an object with only book_id and
              // premium gives mask 0xfffffff5, so bookName and status take their defaults.
              mask0 = mask0 and 0xfffffff7.toInt()
            }
        4 -> {
              status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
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
    val localConstructor: Constructor<PremiumBookModel> = this.constructorRef ?:
        PremiumBookModel::class.java.getDeclaredConstructor(BookCoverModel::class.java,
            Int::class.java, String::class.java, Int::class.java, Int::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The argument order must match the constructor lookup above: the five properties, then the
    // mask, then null for the marker parameter.
    return localConstructor.newInstance(
        bookCover,
        bookId,
        bookName,
        premium,
        status,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PremiumBookModel?) {
    // Null models are refused; callers that need null output wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_cover")
    nullableBookCoverModelAdapter.toJson(writer, value_.bookCover)
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value_.bookName)
    writer.name("premium")
    intAdapter.toJson(writer, value_.premium)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the resulting string: 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PremiumBookModel").append(')')
    }
}
