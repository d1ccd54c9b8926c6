/*
 * Converts TopicBookModel to and from a JSON object with eighteen keys, using shared Int, String
 * and nullable ImageModel adapters from the given Moshi instance. fromJson walks the object once
 * and matches each key by its index in options. It stores the value in a local and clears that
 * index's bit in a mask. After the object ends, it calls the class's default-argument constructor,
 * found by reflection and cached, so keys that never appeared get the class's own defaults. toJson
 * writes all eighteen keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class TopicBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicBookModel>() {
  /**
   * Order matters here: selectName returns a key's position in this list, and that position picks
   * both the when branch and the mask bit, so index 9, book_name, clears 0x200.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "topic_id",
      "book_id",
      "topic_book_name",
      "class_id",
      "book_intro",
      "book_short_intro",
      "sequence",
      "label",
      "book_name",
      "class_name",
      "book_subclass",
      "book_status",
      "wordCount",
      "book_cover",
      "vote_number",
      "read_num",
      "user_num")

  /**
   * One adapter serves all ten Int properties, and the String adapter below serves all seven
   * String properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "topicBookName")

  /**
   * This is the only nullable adapter, because book_cover is the one key whose null value is
   * stored instead of rejected.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

  @Volatile
  private var constructorRef: Constructor<TopicBookModel>? = null

  /**
   * 36 is the exact length of the built string, 21 + 14 + 1 characters, so the builder never
   * resizes.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TopicBookModel").append(')') }

  override fun fromJson(reader: JsonReader): TopicBookModel = reader.run {
    // Int locals start at 0 rather than null because the matching constructor parameters are
    // primitive int, and reflection cannot pass null to them; the 0 is ignored whenever that
    // parameter's mask bit stays set.
    var id: Int? = 0
    var topicId: Int? = 0
    var bookId: Int? = 0
    var topicBookName: String? = null
    var classId: Int? = 0
    var intro: String? = null
    var shortIntro: String? = null
    var sequence: Int? = 0
    var label: String? = null
    var name: String? = null
    var className: String? = null
    var bookSubclass: String? = null
    var status: Int? = 0
    var wordCount: Int? = 0
    var cover: ImageModel? = null
    var voteNumber: Int? = 0
    var readNumber: Int? = 0
    var userNum: Int? = 0
    // A cleared bit marks a parameter read from JSON; set bits fall back to the default value.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
          -1 -> {
            // Keys not in options are skipped along with their whole value, nested objects
            // included.
            skipName()
            skipValue()
          }
          0 -> {
            id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            // Worked example: for {"id":5,"book_name":"X"}, bits 0x1 and 0x200 are cleared,
            // leaving mask0 at -514, so the other sixteen parameters take their defaults. A
            // repeated key overwrites the earlier value and clears the same bit again.
            mask0 = mask0 and 0x1.inv()
          }
          1 -> {
            topicId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicId",
                "topic_id", reader)
            mask0 = mask0 and 0x2.inv()
          }
          2 -> {
            bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
                reader)
            mask0 = mask0 and 0x4.inv()
          }
          3 -> {
            topicBookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "topicBookName", "topic_book_name", reader)
            mask0 = mask0 and 0x8.inv()
          }
          4 -> {
            classId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId",
                "class_id", reader)
            mask0 = mask0 and 0x10.inv()
          }
          5 -> {
            intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro",
                "book_intro", reader)
            mask0 = mask0 and 0x20.inv()
          }
          6 -> {
            shortIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortIntro",
                "book_short_intro", reader)
            mask0 = mask0 and 0x40.inv()
          }
          7 -> {
            sequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence",
                "sequence", reader)
            mask0 = mask0 and 0x80.inv()
          }
          8 -> {
            label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
                reader)
            mask0 = mask0 and 0x100.inv()
          }
          9 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "book_name",
                reader)
            mask0 = mask0 and 0x200.inv()
          }
          10 -> {
            className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
                "class_name", reader)
            mask0 = mask0 and 0x400.inv()
          }
          11 -> {
            bookSubclass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "bookSubclass", "book_subclass", reader)
            mask0 = mask0 and 0x800.inv()
          }
          12 -> {
            status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                "book_status", reader)
            mask0 = mask0 and 0x1000.inv()
          }
          13 -> {
            wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount",
                "wordCount", reader)
            mask0 = mask0 and 0x2000.inv()
          }
          14 -> {
            // No null check here, so a JSON null leaves cover null and still clears its bit, which
            // overrides any default.
            cover = nullableImageModelAdapter.fromJson(reader)
            mask0 = mask0 and 0x4000.inv()
          }
          15 -> {
            voteNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteNumber",
                "vote_number", reader)
            mask0 = mask0 and 0x8000.inv()
          }
          16 -> {
            readNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readNumber",
                "read_num", reader)
            mask0 = mask0 and 0x10000.inv()
          }
          17 -> {
            userNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userNum",
                "user_num", reader)
            mask0 = mask0 and 0x20000.inv()
          }
      }
    }
    endObject()
    // The lookup lists the eighteen property types, then an int for the mask and the marker type,
    // which is the signature Kotlin gives the constructor that fills in default arguments.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<TopicBookModel> =
        this@TopicBookModelJsonAdapter.constructorRef ?: TopicBookModel::class.java.getDeclaredConstructor(Int::class.java,
        Int::class.java, Int::class.java, String::class.java, Int::class.java, String::class.java,
        String::class.java, Int::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.java, Int::class.java,
        ImageModel::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this@TopicBookModelJsonAdapter.constructorRef = it }
    // Arguments must follow the lookup's parameter order exactly, with mask0 next and null in the
    // marker slot.
    return@run localConstructor.newInstance(
        id,
        topicId,
        bookId,
        topicBookName,
        classId,
        intro,
        shortIntro,
        sequence,
        label,
        name,
        className,
        bookSubclass,
        status,
        wordCount,
        cover,
        voteNumber,
        readNumber,
        userNum,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TopicBookModel?) {
    // A null value must be handled by a nullSafe wrapper, because this adapter only writes
    // objects.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, one per property.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("topic_id")
    intAdapter.toJson(writer, value_.topicId)
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("topic_book_name")
    stringAdapter.toJson(writer, value_.topicBookName)
    writer.name("class_id")
    intAdapter.toJson(writer, value_.classId)
    writer.name("book_intro")
    stringAdapter.toJson(writer, value_.intro)
    writer.name("book_short_intro")
    stringAdapter.toJson(writer, value_.shortIntro)
    writer.name("sequence")
    intAdapter.toJson(writer, value_.sequence)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("book_name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("class_name")
    stringAdapter.toJson(writer, value_.className)
    writer.name("book_subclass")
    stringAdapter.toJson(writer, value_.bookSubclass)
    writer.name("book_status")
    intAdapter.toJson(writer, value_.status)
    writer.name("wordCount")
    intAdapter.toJson(writer, value_.wordCount)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value_.cover)
    writer.name("vote_number")
    intAdapter.toJson(writer, value_.voteNumber)
    writer.name("read_num")
    intAdapter.toJson(writer, value_.readNumber)
    writer.name("user_num")
    intAdapter.toJson(writer, value_.userNum)
    writer.endObject()
  }
}
