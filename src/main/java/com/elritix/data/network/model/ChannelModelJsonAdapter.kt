/*
 * Converts ChannelModel to and from a JSON object with the keys app_link, channel_id, channel_name
 * and img. Reading matches each key by index against a fixed option list and records in a bit mask
 * which keys appeared. It then calls the class's synthetic defaults constructor, which is found
 * once by reflection and cached, so keys that were absent take their declared defaults. Writing
 * emits all four keys in a fixed order.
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
public class ChannelModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelModel>() {
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(")
      append("ChannelModel")
      append(')')
  }

  /**
   * Option indexes 0 to 3 must line up with the when branches and with bits 0 to 3 of mask0 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_link", "channel_id",
      "channel_name", "img")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appLink")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "channelId")

  /**
   * Cached after the first lookup; concurrent first calls may each look it up and store an equal
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ChannelModel>? = null

  public override fun fromJson(reader: JsonReader): ChannelModel {
    var appLink: String? = null
    var channelId: Int = 0
    var channelName: String? = null
    var img: String? = null
    // Every bit starts set, meaning "use the default", and each key that is read clears its own
    // bit. For example, JSON holding only channel_id leaves 0xfffffffd, so the other three
    // properties get defaults and the placeholder nulls passed for them are ignored.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for this non-null property throws instead of falling back to the
          // default.
          appLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLink",
              "app_link", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
              "channel_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
              "channel_name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // An unknown key has both its name and its value skipped, so the reader stays aligned on
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Parameters are the four property types, then the Int mask and Moshi's default-constructor
    // marker, which is passed as null.
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    return (constructorRef ?: ChannelModel::class.java.getDeclaredConstructor(
      String::class.java,
      Int::class.javaPrimitiveType,
      String::class.java,
      String::class.java,
      Int::class.javaPrimitiveType,
      Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { constructorRef = it })
    .newInstance(appLink,
        channelId,
        channelName,
        img,
        mask0,
        null)
  }

  public override fun toJson(writer: JsonWriter, value: ChannelModel?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("app_link")
    stringAdapter.toJson(writer, value.appLink)
    writer.name("channel_id")
    intAdapter.toJson(writer, value.channelId)
    writer.name("channel_name")
    stringAdapter.toJson(writer, value.channelName)
    writer.name("img")
    stringAdapter.toJson(writer, value.img)
    writer.endObject()
  }
}
