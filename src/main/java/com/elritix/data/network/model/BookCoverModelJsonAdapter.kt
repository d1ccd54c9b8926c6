/*
 * Converts BookCoverModel to and from a JSON object with one string key, "vert". Reading skips
 * unknown keys, rejects a JSON null for "vert", and clears bit 0 of _flag once the key is read.
 * The cached Kotlin defaults constructor then builds the object, keeping the read string or
 * substituting the declared empty default. Writing throws on a null model and otherwise always
 * emits "vert", including an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class BookCoverModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookCoverModel>() {
    @Volatile
    private var constructorRef: Constructor<BookCoverModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("vert")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vert")

    override fun fromJson(reader: JsonReader): BookCoverModel {
        reader.beginObject()
        // For example, {"vert":"a.jpg"} turns _flag from -1 into -2, so "a.jpg" is kept; {} leaves
        // it at -1.
        var _flag = -1
        var vert: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vert = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vert", "vert", reader)
                    // A cleared bit tells the defaults constructor that this value was read
                    _flag = _flag and 0xfffffffeL.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in every field whose bit is still set
        val localConstructor: Constructor<BookCoverModel> = this.constructorRef
            ?: BookCoverModel::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter. With _flag still -1, the null passed for
        // vert is ignored and "" is used instead.
        return localConstructor.newInstance(vert, _flag, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BookCoverModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value.vert)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"BookCoverModel"})"
}
