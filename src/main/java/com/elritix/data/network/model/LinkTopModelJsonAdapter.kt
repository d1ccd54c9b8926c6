/*
 * Reads and writes LinkTopModel as a JSON object with the keys image and url. fromJson records in
 * a bit mask which keys arrived and hands that mask to the model's synthetic defaults constructor.
 * A missing key therefore gets its empty-string default, while a JSON null fails the read. toJson
 * always writes both keys, image first. The reflected constructor is cached after the first read.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NullableProblems", "DeprecatedCallableAddReplaceWith")
class LinkTopModelJsonAdapter(moshi: Moshi) : JsonAdapter<LinkTopModel>() {
    /**
     * Filled lazily by the first fromJson; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LinkTopModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("image", "url")

    /**
     * One String adapter serves both keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): LinkTopModel {
        reader.beginObject()
        var image: String? = null
        var url: String? = null
        // A bit stays set for each field that was not read, so the model's default is used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                    // Example: a body with only url clears bit 1 alone, leaving 0xfffffffd, so bit
                    // 0 stays set and image takes its empty default.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays, so
                    // extra fields never fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments follow the synthetic constructor: both strings, the Int mask, then null for
        // the marker parameter.
        val localConstructor: Constructor<LinkTopModel> = this.constructorRef
            ?: LinkTopModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
                image,
                url,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: LinkTopModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * 34 is the length of GeneratedJsonAdapter(LinkTopModel).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LinkTopModel").append(')')
    }
}
