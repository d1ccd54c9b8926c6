/*
 * Converts StoreRecommendBannerModel to and from a JSON object with seven string keys. fromJson
 * reads the keys in any order into nullable locals and clears one bit of a mask per key found. It
 * then passes the values and the mask to Kotlin's default-arguments constructor, so missing keys
 * take their empty-string defaults. That constructor is found by reflection once and kept in
 * constructorRef. A JSON null for any key makes reading fail, and toJson always writes all seven
 * keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreRecommendBannerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreRecommendBannerModel>() {
  /**
   * Positions here are the indices selectName returns for the when branches in fromJson;
   * reordering this list without changing those branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data_type", "title", "desc",
      "app_link", "img", "pop_position")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Holds the cached reflective constructor; if two threads make the first call at once, each may
   * look it up and store an equivalent one.
   */
  @Volatile
  private var constructorRef: Constructor<StoreRecommendBannerModel>? = null

  override fun fromJson(reader: JsonReader): StoreRecommendBannerModel {
    var id: String? = null
    var dataType: String? = null
    var title: String? = null
    var desc: String? = null
    var appLink: String? = null
    var img: String? = null
    var popPosition: String? = null
    // All bits start set, meaning every field uses its default; bits 0 to 6 follow the order of
    // options, and each key read clears its bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          dataType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType",
              "data_type", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          appLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLink",
              "app_link", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          // A null here fails through Util.unexpectedNull instead of falling back to the empty
          // default.
          img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("img", "img", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          popPosition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popPosition",
              "pop_position", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask tells the synthetic constructor which arguments to ignore; for
    // {"id":"7","img":"a.png"} bits 0 and 5 are cleared, giving a mask ending in binary 1011110,
    // so the other five fields become empty strings.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<StoreRecommendBannerModel> = this.constructorRef ?:
        StoreRecommendBannerModel::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        dataType,
        title,
        desc,
        appLink,
        img,
        popPosition,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: StoreRecommendBannerModel?) {
    // Only a non-null model can be written; writing null calls for the nullSafe wrapper.
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("data_type")
    stringAdapter.toJson(writer, value.dataType)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("app_link")
    stringAdapter.toJson(writer, value.appLink)
    writer.name("img")
    stringAdapter.toJson(writer, value.img)
    writer.name("pop_position")
    stringAdapter.toJson(writer, value.popPosition)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("StoreRecommendBannerModel").append(')') }
}
