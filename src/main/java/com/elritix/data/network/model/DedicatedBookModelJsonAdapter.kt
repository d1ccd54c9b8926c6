/*
 * Converts DedicatedBookModel to and from the JSON keys book_cover, book_id and book_name. The
 * model declares no defaults, so fromJson gathers the three values into nullable locals and calls
 * the constructor directly, with no mask or reflection. A key whose JSON value is null fails at
 * once. A key that is absent fails only after the object is closed. Unknown keys are skipped.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DedicatedBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedBookModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_cover", "book_id", "book_name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookCover")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    override fun fromJson(reader: JsonReader): DedicatedBookModel {
        reader.beginObject()
        var bookCover: String? = null
        // Nullable locals tell a missing key apart from a read one; null after the loop means the
        // key never appeared.
        var bookId: Int? = null
        var bookName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookCover = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookCover", "book_cover", reader)
                1 -> bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                2 -> bookName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"book_id":7,"book_name":"a"} leaves bookCover null, so missingProperty throws
        // a JsonDataException naming bookCover and book_cover.
        return DedicatedBookModel(
                bookCover ?: throw Util.missingProperty("bookCover", "book_cover", reader),
                bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
                bookName ?: throw Util.missingProperty("bookName", "book_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: DedicatedBookModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all three keys, in the same order as options.
        writer.beginObject()
        writer.name("book_cover")
        stringAdapter.toJson(writer, model.bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, model.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, model.bookName)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(40).append("GeneratedJsonAdapter(").append("DedicatedBookModel").append(')').toString()
}
