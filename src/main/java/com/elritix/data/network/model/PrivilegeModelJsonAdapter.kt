/*
 * Reads and writes PrivilegeModel JSON by hand through Moshi's streaming reader and writer.
 * fromJson walks the object once and keeps each recognised key's string. For each key it reads, it
 * clears that property's bit in a mask. It then builds the object through the Kotlin
 * default-argument constructor, so absent keys take their declared defaults. toJson always writes
 * all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrivilegeModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrivilegeModel>() {

    /**
     * Key order here fixes the indexes selectName returns: 0 for image_url, 1 for name, 2 for
     * intro, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("image_url", "name", "intro")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "imageUrl"
    )

    @Volatile
    private var constructorRef: Constructor<PrivilegeModel>? = null

    override fun fromJson(reader: JsonReader): PrivilegeModel {
        var imageUrl: String? = null
        var name: String? = null
        var intro: String? = null
        // A set bit i means property i (imageUrl, name, intro in declaration order) was not read
        // and takes its default; -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    // An explicit JSON null throws before this clears bit 0, so null never counts
                    // as present.
                    mask0 = 0xfffffffe.toInt() and mask0
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = 0xfffffffd.toInt() and mask0
                }
                2 -> {
                    intro = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intro", "intro", reader)
                    mask0 = 0xfffffffb.toInt() and mask0
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor takes the three values, the mask and a marker parameter; it is
        // looked up once and cached.
        val localConstructor: Constructor<PrivilegeModel> = this.constructorRef ?:
            PrivilegeModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: JSON with only name gives mask0 = -1 and 0xfffffffd, so bits 0 and 2 stay set
        // and imageUrl and intro get defaults while their null locals are ignored.
        return localConstructor.newInstance(imageUrl, name, intro, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PrivilegeModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PrivilegeModel").append(')')
    }
}
