/*
 * Reads and writes SameAuthorBooksModel as a JSON object keyed author, books, books_total and
 * app_link. Parsing walks the object once, matches keys by their position in options, skips any
 * others, and then calls the constructor directly. Only author must be present. The other locals
 * start at the same values as the data class defaults, so a missing key keeps its default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SameAuthorBooksModelJsonAdapter(moshi: Moshi) : JsonAdapter<SameAuthorBooksModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("author", "books", "books_total", "app_link")

    private val authorModelAdapter: JsonAdapter<AuthorModel> = moshi.adapter(AuthorModel::class.java, emptySet(),
            "author")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "books")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): SameAuthorBooksModel {
        reader.beginObject()
        var author: AuthorModel? = null
        // These starting values mirror the data class defaults: for {"author":{...}} alone, the
        // result has an empty books list, total 0 and link "".
        var books: List<BookModel>? = emptyList()
        var total: Int? = 0
        var link: String? = ""
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value throws here, unlike a missing key,
                // which keeps the starting value.
                0 -> author = authorModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author",
                        reader)
                1 -> books = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("books", "books",
                        reader)
                2 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "books_total", reader)
                3 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "app_link", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SameAuthorBooksModel(
                author ?: throw Util.missingProperty("author", "author", reader),
                books ?: emptyList(),
                total ?: 0,
                link ?: ""
        )
    }

    /**
     * A null model throws instead of being written. All four keys are always written, even when
     * the list is empty, the total is 0 or the link is "".
     */
    override fun toJson(writer: JsonWriter, value: SameAuthorBooksModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        authorModelAdapter.toJson(writer, value.author)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value.books)
        writer.name("books_total")
        intAdapter.toJson(writer, value.total)
        writer.name("app_link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SameAuthorBooksModel" + ")"
}
