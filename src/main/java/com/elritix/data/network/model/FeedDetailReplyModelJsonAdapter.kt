/*
 * Maps FeedDetailReplyModel to and from JSON, matching five keys to properties through options.
 * All string properties share one delegate adapter, while the seconds value and the image list
 * each have their own. fromJson rejects explicit nulls for every property and tracks the keys it
 * sees in a five-bit mask. It then passes the values and the mask to the defaults constructor,
 * which is found by reflection and cached after first use. toJson always writes all five keys in
 * declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedDetailReplyModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedDetailReplyModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adm_name", "adm_content",
      "adm_ctime", "adm_timeseconds", "reply_feed_images")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "admName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "replyTimeSeconds")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "replyImages")

  /**
   * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
   * each look it up and store an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<FeedDetailReplyModel>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FeedDetailReplyModel").append(')')
      }

  override fun fromJson(reader: JsonReader): FeedDetailReplyModel {
    // Bits 0 to 4 follow the order of options. For example, an object with only adm_name and
    // adm_timeseconds clears bits 0 and 3 and gives 0xfffffff6, so adm_content and adm_ctime
    // become empty strings and replyImages an empty list.
    var mask0 = -1
    reader.beginObject()
    var admName: String? = null
    var admContent: String? = null
    var admCtime: String? = null
    // The 0L only fills the primitive slot; if adm_timeseconds is absent, bit 3 stays set and the
    // constructor applies the class default instead.
    var replyTimeSeconds: Long = 0L
    var replyImages: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          admName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("admName",
              "adm_name", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          admContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("admContent",
              "adm_content", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          admCtime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("admCtime",
              "adm_ctime", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // A JSON null here fails through Util.unexpectedNull rather than falling back to 0L.
          replyTimeSeconds = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("replyTimeSeconds", "adm_timeseconds", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          replyImages = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("replyImages", "reply_feed_images", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<FeedDetailReplyModel> = this.constructorRef ?:
        FeedDetailReplyModel::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Long::class.javaPrimitiveType, List::class.java,
        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The arguments match the signature looked up above: the five properties with seconds as a
    // primitive long, then the mask, then null for the marker parameter.
    return localConstructor.newInstance(
        admName,
        admContent,
        admCtime,
        replyTimeSeconds,
        replyImages,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: FeedDetailReplyModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adm_name")
    stringAdapter.toJson(writer, value.admName)
    writer.name("adm_content")
    stringAdapter.toJson(writer, value.admContent)
    writer.name("adm_ctime")
    stringAdapter.toJson(writer, value.admCtime)
    writer.name("adm_timeseconds")
    longAdapter.toJson(writer, value.replyTimeSeconds)
    writer.name("reply_feed_images")
    listOfStringAdapter.toJson(writer, value.replyImages)
    writer.endObject()
  }
}
