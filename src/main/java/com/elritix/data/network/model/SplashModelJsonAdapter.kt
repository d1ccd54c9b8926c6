/*
 * Converts between JSON objects and SplashModel. fromJson matches up to eight known keys and
 * tracks which ones appeared in a bit mask. It hands the values and the mask to the Kotlin
 * default-argument constructor, so missing keys take the model's defaults. toJson writes every
 * property back under its snake_case key in declaration order. The reflective constructor lookup
 * is cached in a field shared across calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SplashModelJsonAdapter(moshi: Moshi) : JsonAdapter<SplashModel>() {
    /**
     * Each key's position here is the index selectName returns, which also fixes its mask bit:
     * title is bit 0 and image is bit 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "book_id",
            "url", "desc", "start_time", "end_time", "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * One int adapter serves bookId, startTime and endTime, just as one string adapter serves the
     * five text fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    /**
     * Filled on the first fromJson; reads and writes are volatile, and a race at most repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SplashModel>? = null

    override fun fromJson(reader: JsonReader): SplashModel {
        var title: String? = null
        var type: String? = null
        var bookId = 0
        var url: String? = null
        var desc: String? = null
        var startTime = 0
        var endTime = 0
        var image: String? = null
        // All bits set means every parameter uses its default, and reading a key clears its bit.
        // With only title and image present, 0xfffffffe and 0xffffff7f combine to 0xffffff7e, so
        // the other six properties take defaults. An empty object leaves -1 and yields an
        // all-default model.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                            "book_id", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                            "desc", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    // An explicit null for a key throws instead of using the default; the message
                    // gives both the property name and the JSON key.
                    startTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                            "start_time", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    endTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                            "end_time", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                            "image", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = constructorRef
        // Parameter types mirror the eight properties in order, followed by the int mask and
        // Kotlin's DefaultConstructorMarker, matching the synthetic constructor Kotlin generates
        // for default arguments.
        val constructor = localConstructor ?: SplashModel::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // Nulls passed for absent strings are not used because their mask bits remain set; the
        // trailing null is the marker.
        return constructor.newInstance(title, type, bookId, url, desc, startTime, endTime, image,
                mask, null)
    }

    /**
     * A null value throws, so nullable positions need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SplashModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("start_time")
        intAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        intAdapter.toJson(writer, value.endTime)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SplashModel").append(')') }
}
