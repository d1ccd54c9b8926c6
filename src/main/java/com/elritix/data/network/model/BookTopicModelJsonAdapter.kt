/*
 * Converts BookTopicModel to and from a flat JSON object of ten keys. fromJson accepts the keys in
 * any order and decodes each through one of two shared adapters, one for Int and one for String.
 * It clears that key's bit in mask0, then the defaults-aware constructor fills every key whose bit
 * is still set. That constructor is found by reflection on first use and kept in constructorRef.
 * toJson always writes all ten keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookTopicModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookTopicModel>() {

  /**
   * The index in this list is the branch number in fromJson, so id is 0 and user_num is 9; both
   * must stay in step with the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "topic_name", "short_name",
      "intro", "add_time", "add_timeseconds", "topic_cover", "book_num", "read_num", "user_num")

  /**
   * Reused by all five Int properties, not just id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      kotlin.collections.emptySet(), "id")

  /**
   * Reused by all five String properties, not just topicName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "topicName")

  /**
   * Written once and read without locking; concurrent first calls may each do the lookup, and each
   * gets an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BookTopicModel>? = null

  override fun fromJson(reader: JsonReader): BookTopicModel {
    // These starting values are only placeholders for absent keys; the constructor ignores any
    // argument whose mask bit is set.
    var id: Int = 0
    var topicName: String = ""
    var shortName: String = ""
    var intro: String = ""
    var addTime: String = ""
    var addTimeSeconds: Int = 0
    var topicCover: String = ""
    var bookNum: Int = 0
    var readNum: Int = 0
    var userNum: Int = 0
    // A set bit means the parameter was absent and the constructor applies its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any key in this object throws a JsonDataException naming the property
          // and the JSON key, because no property here is nullable.
          id = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          topicName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("topicName", "topic_name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          shortName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shortName", "short_name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          intro = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("intro", "intro", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          addTime = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("addTime", "add_time", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          addTimeSeconds = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("addTimeSeconds", "add_timeseconds", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          topicCover = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("topicCover", "topic_cover", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          bookNum = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bookNum", "book_num", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          readNum = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("readNum", "read_num", reader)
          // Branch n clears bit n: read_num clears bit 8, giving 0xfffffeff. If only id and
          // read_num arrive, mask0 ends as 0xfffffefe and the other eight properties take their
          // defaults.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          userNum = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("userNum", "user_num", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list follows the data class property order, then the Int mask and the marker;
    // adding or reordering a property changes this signature, and this lookup must change to
    // match.
    val localConstructor: Constructor<BookTopicModel> = this.constructorRef
        ?: BookTopicModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker slot, which only serves to select this constructor.
    return localConstructor.newInstance(
        id,
        topicName,
        shortName,
        intro,
        addTime,
        addTimeSeconds,
        topicCover,
        bookNum,
        readNum,
        userNum,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: BookTopicModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("topic_name")
    stringAdapter.toJson(writer, value.topicName)
    writer.name("short_name")
    stringAdapter.toJson(writer, value.shortName)
    writer.name("intro")
    stringAdapter.toJson(writer, value.intro)
    writer.name("add_time")
    stringAdapter.toJson(writer, value.addTime)
    writer.name("add_timeseconds")
    intAdapter.toJson(writer, value.addTimeSeconds)
    writer.name("topic_cover")
    stringAdapter.toJson(writer, value.topicCover)
    writer.name("book_num")
    intAdapter.toJson(writer, value.bookNum)
    writer.name("read_num")
    intAdapter.toJson(writer, value.readNum)
    writer.name("user_num")
    intAdapter.toJson(writer, value.userNum)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length of GeneratedJsonAdapter(BookTopicModel): 21 + 14 + 1
   * characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BookTopicModel").append(')') }
}
