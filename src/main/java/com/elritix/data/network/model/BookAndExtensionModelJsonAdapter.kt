/*
 * Reads and writes BookAndExtensionModel as a JSON object with "book" and "extension" keys, each
 * passed to the Moshi adapter for its own model type. Because neither field has a default, no
 * bitmask or reflective constructor is needed. The values are gathered into nullable locals, and
 * the primary constructor is called directly once the object ends. A key that is missing, or
 * present with a JSON null, stops decoding with an exception naming that property.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class BookAndExtensionModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookAndExtensionModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book", "extension")

    private val bookModelAdapter: JsonAdapter<BookModel> = moshi.adapter(BookModel::class.java,
        emptySet(), "book")

    private val bookExtensionModelAdapter: JsonAdapter<BookExtensionModel> =
        moshi.adapter(BookExtensionModel::class.java, emptySet(), "extension")

    override fun fromJson(reader: JsonReader): BookAndExtensionModel {
        reader.beginObject()
        var book: BookModel? = null
        var extension: BookExtensionModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> book = bookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("book",
                    "book", reader)
                1 -> extension = bookExtensionModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extension",
                    "extension", reader)
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object is consumed before either property
        // is reported absent.
        return BookAndExtensionModel(book ?: throw Util.missingProperty("book", "book", reader),
            extension ?: throw Util.missingProperty("extension", "extension", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BookAndExtensionModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book")
        bookModelAdapter.toJson(writer, value.book)
        writer.name("extension")
        bookExtensionModelAdapter.toJson(writer, value.extension)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"BookAndExtensionModel"})"
}
