/*
 * Converts between JSON objects and CostDetailModel with Moshi, mapping snake_case keys such as
 * book_id, reduction_coin and is_batch to the model's properties. fromJson accepts keys in any
 * order and records in a bit mask which of the nine properties were present. It then passes the
 * values and that mask to the model's default-argument constructor, which is found once by
 * reflection and cached. toJson writes all nine keys back in a fixed order, and both directions
 * share one Int adapter and one String adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CostDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<CostDetailModel>() {
    /**
     * Position in this list is the index selectName returns, so entry i must match branch i in
     * fromJson and bit i of the mask. Reordering or inserting a name breaks decoding unless all
     * three change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "book_id",
        "chapter_id",
        "coin",
        "premium",
        "cost_time",
        "chapter_title",
        "reduction_coin",
        "is_batch"
    )
    /**
     * This one adapter serves all eight Int properties, not just id; the name argument does not
     * tie it to that property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "chapterTitle"
    )
    @Volatile
    private var constructorRef: Constructor<CostDetailModel>? = null

    override fun fromJson(reader: JsonReader): CostDetailModel {
        reader.beginObject()
        // Each property read clears its bit; the synthetic constructor uses defaults for bits still set.
        var mask0 = -1
        // These starting values reach the constructor even for absent keys. There the still-set
        // mask bit makes it use the property's declared default, so a missing key never ends up as
        // this 0 or null.
        var id: Int? = 0
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var costTime: Int? = 0
        var chapterTitle: String? = null
        var discountCoin: Int? = 0
        var batch: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values and leave the mask unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default;
                    // only a missing key gets the default.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "id", reader
                        )

                    // Bit n belongs to option n. For {"id":5,"coin":3} the mask goes from -1 to
                    // 0xfffffffe to 0xfffffff6, leaving bits 1, 2 and 4 to 8 set, so those seven
                    // properties take defaults. A repeated key overwrites the value and clears the
                    // same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bookId",
                            "book_id", reader
                        )

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    chapterId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chapterId",
                            "chapter_id", reader
                        )

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    coin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "coin",
                            "coin", reader
                        )

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    premium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "premium",
                            "premium", reader
                        )

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    costTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "costTime",
                            "cost_time", reader
                        )

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chapterTitle",
                            "chapter_title", reader
                        )

                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    discountCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "discountCoin",
                            "reduction_coin", reader
                        )

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    batch = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "batch",
                            "is_batch", reader
                        )

                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        var constructor = constructorRef
        if (constructor == null) {
            // This must match Kotlin's synthetic default-argument constructor: the nine property
            // types in declaration order, then the Int mask, then the marker type. If the model's
            // parameters change and this list does not, the lookup throws NoSuchMethodException.
            constructor = CostDetailModel::class.java.getDeclaredConstructor(
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        // The mask goes in as the tenth argument, and null fills the marker slot.
        return constructor!!.newInstance(
            id,
            bookId,
            chapterId,
            coin,
            premium,
            costTime,
            chapterTitle,
            discountCoin,
            batch,
            mask0,
            null
        )
    }

    /**
     * Every property is written, so the output always carries all nine keys, including those that
     * still hold default values.
     */
    override fun toJson(writer: JsonWriter, value: CostDetailModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(
            writer,
            value.id
        )
        writer.name("book_id")
        intAdapter.toJson(
            writer,
            value.bookId
        )
        writer.name("chapter_id")
        intAdapter.toJson(
            writer,
            value.chapterId
        )
        writer.name("coin")
        intAdapter.toJson(
            writer,
            value.coin
        )
        writer.name("premium")
        intAdapter.toJson(
            writer,
            value.premium
        )
        writer.name("cost_time")
        intAdapter.toJson(
            writer,
            value.costTime
        )
        writer.name("chapter_title")
        stringAdapter.toJson(
            writer,
            value.chapterTitle
        )
        writer.name("reduction_coin")
        intAdapter.toJson(
            writer,
            value.discountCoin
        )
        writer.name("is_batch")
        intAdapter.toJson(
            writer,
            value.batch
        )
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is the exact result length: 21 characters for the prefix, 15 for
        // CostDetailModel and 1 for the closing parenthesis.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(")
        sb.append("CostDetailModel")
        sb.append(')')
        return sb.toString()
    }
}
