/*
 * Converts between JSON objects and SimpleChapterModel. fromJson reads keys in any order and
 * records which of the five were present in a bit mask. It then builds the model through Kotlin's
 * default-argument constructor, so absent keys keep their declared defaults. toJson always writes
 * all five keys in a fixed order. The only state kept between calls is a cached reflective
 * constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimpleChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleChapterModel>() {
    /**
     * Order matters: selectName returns the index of the matched key, and that index picks both
     * the branch and the mask bit below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "vip", "price",
            "utime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Looked up on the first fromJson and reused afterwards; concurrent first calls may each
     * repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SimpleChapterModel>? = null

    override fun fromJson(reader: JsonReader): SimpleChapterModel {
        var id = 0
        var title: String? = null
        var vip = 0
        var price = 0
        var hash = 0
        // A set bit tells the default constructor to use that parameter's default, and a present
        // key clears its bit (bit 0 for id up to bit 4 for hash). For {"id":5,"title":"x"} the
        // mask ends as 0xfffffffc, so vip, price and hash take defaults. A repeated key overwrites
        // the value and clears the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip",
                            reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                            "price", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null throws here rather than falling back to the default; the message
                    // names property hash and key utime.
                    hash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash",
                            "utime", reader)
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
        val localConstructor = constructorRef
        val constructor = localConstructor ?: SimpleChapterModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Arguments for absent keys (0 or a null title) are ignored because their mask bits are
        // still set; the final null fills the marker slot.
        return constructor.newInstance(id, title, vip, price, hash, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SimpleChapterModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("utime")
        intAdapter.toJson(writer, value.hash)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SimpleChapterModel").append(')') }
}
