/*
 * Converts ShieldChapterListModel to and from a JSON object with "book_id" and "chapter_ids",
 * passing each value to a Moshi adapter. Neither property has a default, so fromJson needs both
 * members and calls the constructor directly. toJson writes the two members in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShieldChapterListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShieldChapterListModel>() {
    /**
     * selectName returns 0 for "book_id", 1 for "chapter_ids", and -1 for any other name, which
     * the last branch skips.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("book_id", "chapter_ids")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "chapterIds")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ShieldChapterListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ShieldChapterListModel {
        // Null here means "not seen yet"; a repeated member simply overwrites the earlier value.
        var bookId: Int? = null
        var chapterIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        // An explicit JSON null fails here, apart from an absent member, which
                        // fails after the loop.
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                }
                1 -> {
                    chapterIds = listOfIntAdapter.fromJson(reader)
                    if (chapterIds == null) {
                        throw Util.unexpectedNull("chapterIds", "chapter_ids",
                            reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input such as {"book_id":3} ends with chapterIds still null, so construction throws a
        // missing-property error for "chapter_ids".
        return ShieldChapterListModel(
                bookId = bookId
                        ?: throw Util.missingProperty("bookId", "book_id", reader),
                chapterIds = chapterIds
                        ?: throw Util.missingProperty("chapterIds", "chapter_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShieldChapterListModel?) {
        // Null models are rejected; wrapping this adapter with nullSafe() is what lets null be
        // written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_ids")
        listOfIntAdapter.toJson(writer, value.chapterIds)
        writer.endObject()
    }
}
