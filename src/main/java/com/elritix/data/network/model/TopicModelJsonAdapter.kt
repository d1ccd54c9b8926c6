/*
 * Converts TopicModel to and from a JSON object of six string keys with one shared String adapter.
 * fromJson reads keys in any order, skips unknown ones and marks each key it sees by clearing a
 * bit in a mask. It then calls the class's default-argument constructor, looked up once by
 * reflection and cached, so absent keys become empty strings. toJson writes all six keys in
 * options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopicModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "desc",
      "link",
      "image",
      "pop_position")

  /**
   * Every property is a String, so this one adapter handles all six reads and writes.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<TopicModel>? = null

  /**
   * 32 is the exact length of the built string.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TopicModel").append(')') }

  override fun fromJson(reader: JsonReader): TopicModel = reader.run {
    // Nulls here are placeholders: String parameters accept null through reflection, and a set
    // mask bit makes the constructor use the default instead.
    var id: String? = null
    var name: String? = null
    var desc: String? = null
    var link: String? = null
    var image: String? = null
    var popPosition: String? = null
    // A cleared bit marks a parameter read from JSON; set bits fall back to the default value.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
          -1 -> {
            // An unrecognized key and its value are both consumed, so the loop stays aligned on
            // the next key.
            skipName()
            skipValue()
          }
          0 -> {
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            // Example: {"id":"7","pop_position":"2"} clears 0x1 and 0x20, so mask0 ends at -34,
            // and name, desc, link and image default to empty.
            mask0 = mask0 and 0x1.inv()
          }
          1 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
            mask0 = mask0 and 0x2.inv()
          }
          2 -> {
            desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
                reader)
            mask0 = mask0 and 0x4.inv()
          }
          3 -> {
            link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
                reader)
            mask0 = mask0 and 0x8.inv()
          }
          4 -> {
            image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                reader)
            mask0 = mask0 and 0x10.inv()
          }
          5 -> {
            popPosition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popPosition",
                "pop_position", reader)
            mask0 = mask0 and 0x20.inv()
          }
      }
    }
    endObject()
    // The lookup asks for six String parameters, the int mask and the marker type; if TopicModel
    // has no constructor with that shape, getDeclaredConstructor throws NoSuchMethodException.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<TopicModel> =
        this@TopicModelJsonAdapter.constructorRef ?: TopicModel::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this@TopicModelJsonAdapter.constructorRef = it }
    return@run localConstructor.newInstance(id, name, desc, link, image, popPosition, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: TopicModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("pop_position")
    stringAdapter.toJson(writer, value_.popPosition)
    writer.endObject()
  }
}
