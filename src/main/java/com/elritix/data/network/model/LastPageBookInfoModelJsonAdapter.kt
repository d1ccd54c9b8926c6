/*
 * Converts LastPageBookInfoModel to and from a JSON object with four integer fields, using one
 * shared Int adapter for every field. fromJson reads keys in any order into nullable locals, then
 * builds the model only after every field has been seen. toJson writes the four keys back in a
 * fixed order. Neither direction accepts null: a null model passed to toJson throws, so callers
 * that need nulls wrap the adapter with nullSafe().
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LastPageBookInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<LastPageBookInfoModel>() {
    /**
     * Each name's index in this list is the branch number selectName returns below, so reordering
     * the list without reordering the when branches would route values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_id", "follow_status", "book_id", "is_original_book")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")
    override fun fromJson(reader: JsonReader): LastPageBookInfoModel {
        var userId: Int? = null
        var followStatus: Int? = null
        var bookId: Int? = null
        var isOriginalBook: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped: both the name and its whole value, nested objects
                    // included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null fails
                    // rather than being stored.
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "user_id", reader
                    )
                }
                1 -> {
                    followStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "followStatus", "follow_status", reader
                    )
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookId", "book_id", reader
                    )
                }
                3 -> {
                    isOriginalBook = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isOriginalBook", "is_original_book", reader
                    )
                }
            }
        }
        reader.endObject()
        // No field has a default, so a key absent from the object throws a missing-property error
        // naming both the Kotlin and JSON names; for example, an object lacking book_id fails on
        // bookId.
        return LastPageBookInfoModel(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            followStatus = followStatus ?: throw Util.missingProperty(
                "followStatus", "follow_status", reader
            ),
            bookId = bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
            isOriginalBook = isOriginalBook ?: throw Util.missingProperty(
                "isOriginalBook", "is_original_book", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: LastPageBookInfoModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("follow_status")
        intAdapter.toJson(writer, value.followStatus)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("is_original_book")
        intAdapter.toJson(writer, value.isOriginalBook)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length: a 21-character prefix, the 21-character class name and the
        // closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("LastPageBookInfoModel").append(')')
        }
    }
}
