/*
 * Converts CostBookModel to and from a JSON object keyed by snake_case names, with one shared
 * Moshi adapter per value type. fromJson reads each known key into a nullable local and skips
 * unknown keys. It then calls the data class constructor, replacing each unset local with a
 * fallback. An absent key therefore yields 0, "", false or 0L, while an explicit JSON null throws
 * unexpectedNull for every key except book_cover. toJson writes all ten fields in a fixed order
 * and rejects a null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel

class CostBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CostBookModel>() {

    /**
     * selectName returns the position in this list, so the branch indices 0 to 9 in fromJson must
     * follow this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "coin", "premium", "cost_num", "book_id", "book_name", "author_name",
            "is_discount", "book_cover", "whole_subscribe", "cost_time"
        )

    /**
     * This single Int adapter is shared by coin, premium, cost_num and book_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "coin"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class
            .java,
        emptySet(), "bookName"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class
            .java,
        emptySet(),
        "isDiscount"
    )

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter<ImageModel?>(
        ImageModel::class.java,
        emptySet(), "bookCover"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "costTime"
    )

    override fun fromJson(reader: JsonReader): CostBookModel {
        // Every local starts null, so after the loop a null means the key never appeared and the
        // fallback applies.
        var coin: Int? = null
        var premium: Int? = null
        var costNum: Int? = null
        var bookId: Int? = null
        var bookName: String? = null
        var authorName: String? = null
        var isDiscount: Boolean? = null
        var bookCover: ImageModel? = null
        // cost holds the whole_subscribe flag and is passed on as entireSubscription.
        var cost: Boolean? = null
        var costTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "coin", "coin",
                    reader
                )
                1 -> premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "premium", "premium", reader
                )
                2 -> costNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "costNum",
                    "cost_num", reader
                )
                3 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bookId", "book_id",
                    reader
                )
                4 -> bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bookName", "book_name", reader
                )
                5 -> authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "authorName", "author_name", reader
                )
                6 -> isDiscount = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isDiscount", "is_discount", reader
                )
                // Unlike the other branches, no null check follows, so bookCover stays null both
                // when the key is absent and when the adapter returns null.
                7 -> bookCover = nullableImageModelAdapter.fromJson(reader)
                8 -> cost = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "entireSubscription", "whole_subscribe", reader
                )
                9 -> costTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "costTime",
                    "cost_time", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These fallbacks repeat the defaults declared in CostBookModel and must change together
        // with them; for example {"coin": 5} gives coin 5, bookName "", isDiscount false,
        // bookCover null and costTime 0.
        return CostBookModel(
            coin = coin ?: 0,
            premium = premium ?: 0,
            costNum = costNum ?: 0,
            bookId = bookId ?: 0,
            bookName = bookName ?: "",
            authorName = authorName ?: "",
            isDiscount = isDiscount ?: false,
            bookCover = bookCover,
            entireSubscription = cost ?: false,
            costTime = costTime ?: 0L
        )
    }

    override fun toJson(writer: JsonWriter, value: CostBookModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written with the same names that options matches, so output from here can be
        // read back by fromJson into every field.
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("cost_num")
        intAdapter.toJson(writer, value.costNum)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("is_discount")
        booleanAdapter.toJson(writer, value.isDiscount)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.entireSubscription)
        writer.name("cost_time")
        longAdapter.toJson(writer, value.costTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CostBookModel)"
    }
}
