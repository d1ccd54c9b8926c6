/*
 * Converts StoreNavigationModel to and from a JSON object with the keys title, url, icon, app_link
 * and action. fromJson reads the keys in any order into locals and records in a bit mask which
 * ones appeared. It then builds the object through Kotlin's default-arguments constructor, so
 * absent keys keep their empty-string defaults. That constructor is found by reflection once and
 * cached. toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreNavigationModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreNavigationModel>() {
  /**
   * Positions here are the indices selectName returns, so this order must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "icon",
      "app_link", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Holds the cached reflective constructor; if two threads make the first call at once, each may
   * look it up and store an equivalent one.
   */
  @Volatile
  private var constructorRef: Constructor<StoreNavigationModel>? = null

  override fun fromJson(reader: JsonReader): StoreNavigationModel {
    var title: String? = null
    var url: String? = null
    var icon: String? = null
    var appLink: String? = null
    var action: String? = null
    // All bits start set, meaning every parameter takes its default; each key read clears its own
    // bit, from bit 0 for title to bit 4 for action.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          appLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLink",
              "app_link", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
              reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor takes the five strings, the mask and a marker; for {"url":"x"} the
    // mask ends in binary 11101, so only url is kept and the other four become empty strings.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<StoreNavigationModel> = this.constructorRef ?:
        StoreNavigationModel::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
        title,
        url,
        icon,
        appLink,
        action,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: StoreNavigationModel?) {
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("app_link")
    stringAdapter.toJson(writer, value.appLink)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StoreNavigationModel").append(')')
    }
}
