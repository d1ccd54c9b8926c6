/*
 * Maps a five-key JSON object onto ThemeConfigModel with one String, one Int and one Long adapter,
 * sharing the String and Long adapters between two fields each. fromJson accepts keys in any order
 * and records which ones arrived in a bitmask. It then calls the model's cached, reflectively
 * found defaults constructor, so missing keys take the data class defaults. toJson always writes
 * all five keys, including values equal to their defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ThemeConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThemeConfigModel>() {
    /**
     * Positions here are the indexes selectName returns, and they line up with branches 0 to 4 and
     * mask bits 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "background_type",
            "start_time", "end_time", "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "startTime")

    @Volatile
    private var constructorRef: Constructor<ThemeConfigModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ThemeConfigModel"})"

    override fun fromJson(reader: JsonReader): ThemeConfigModel {
        var title: String? = null
        // These primitives need a placeholder value, but when a key is absent its mask bit stays
        // set and the constructor uses the declared default instead.
        var type: Int = 0
        var startTime: Long = 0
        var endTime: Long = 0
        var image: String? = null
        // If only "title" and "start_time" arrive, mask0 goes from -1 to -2 to -6 (0xfffffffa), so
        // type, endTime and image fall back to 0, 0 and "".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // type
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "background_type", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // startTime
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                            "start_time", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // endTime
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                            "end_time", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // image
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image_url", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra server fields do not
                    // fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ThemeConfigModel> =
                this.constructorRef ?: ThemeConfigModel::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The argument order must match the parameter list above, and the final null fills the
        // marker slot.
        return localConstructor.newInstance(
                title,
                type,
                startTime,
                endTime,
                image,
                mask0,
                null
            )
    }

    /**
     * A null value throws here; callers that need to write null must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ThemeConfigModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("background_type")
        intAdapter.toJson(writer, value.type)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
