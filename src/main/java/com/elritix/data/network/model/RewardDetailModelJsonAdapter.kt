/*
 * Converts between JSON objects and RewardDetailModel using Moshi. fromJson walks the object once,
 * storing each recognised key's value in a local and clearing that key's bit in a mask. It then
 * passes the locals and the mask to a cached reflective constructor, so any key missing from the
 * JSON takes its declared default. toJson writes every property under its JSON key in a fixed
 * order. Both directions share the Int, String and nullable ImageModel adapters taken from the
 * supplied Moshi.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class RewardDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardDetailModel>() {

    /**
     * selectName returns a key's position in this list, so this order must match both the when
     * branches in fromJson and the bit each branch clears; moving a key without moving both would
     * put values into the wrong parameters.
     */
    private val options =
        JsonReader.Options.of(
            "id", "cost_time", "cost_coin", "cost_premium", "book_id",
            "book_name", "prize_desc", "book_cover"
        )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "bookName"
    )
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "cover")

    @Volatile
    private var constructorRef: Constructor<RewardDetailModel>? = null

    override fun fromJson(reader: JsonReader): RewardDetailModel {
        // These zero and null starting values only fill argument slots; when a key is absent its
        // bit stays set, and the constructor uses the declared default instead.
        var id: Int = 0
        var costTime: Int = 0
        var costCoin: Int = 0
        var costPremium: Int = 0
        var bookId: Int = 0
        var bookName: String? = null
        var prizeDesc: String? = null
        var bookCover: ImageModel? = null
        // A cleared bit marks a parameter read from JSON; set bits take the constructor's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for this or any other non-null key throws through
                    // Util.unexpectedNull, naming both the property and the JSON key; a repeated
                    // key simply overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    costTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "costTime", "cost_time", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    costCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "costCoin", "cost_coin", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    costPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "costPremium", "cost_premium", reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookId", "book_id", reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookName", "book_name", reader
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    prizeDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prizeDesc", "prize_desc", reader
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // Unlike the other keys, a JSON null is accepted here and still clears bit 7,
                    // so an explicit null replaces the default rather than falling back to it.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown keys have their name and value consumed together, so the reader
                    // stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<RewardDetailModel> = this.constructorRef
            ?: RewardDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                ImageModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: JSON holding only id and book_name clears bits 0 and 5, giving mask0
        // 0xffffffde, so the other six parameters take their defaults; the final null fills the
        // marker slot.
        return localConstructor.newInstance(
            id,
            costTime,
            costCoin,
            costPremium,
            bookId,
            bookName,
            prizeDesc,
            bookCover,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardDetailModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including ones equal to their defaults, so the output always
        // carries all eight keys in this order.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("cost_time")
        intAdapter.toJson(writer, value.costTime)
        writer.name("cost_coin")
        intAdapter.toJson(writer, value.costCoin)
        writer.name("cost_premium")
        intAdapter.toJson(writer, value.costPremium)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value.prizeDesc)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 characters for GeneratedJsonAdapter(, 17 for RewardDetailModel
     * and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RewardDetailModel").append(')')
    }
}
