/*
 * Reads and writes BatchSubscribeInfoModel as a JSON object with eight snake_case keys, using
 * Moshi's string, int and float adapters for the values. fromJson walks the object once and stores
 * each recognised value in a local. It records in a bit mask which keys arrived, then builds the
 * model through a constructor found by reflection that also takes the mask and a marker. toJson
 * writes all eight keys in one fixed order. The constructor lookup is cached in a field shared by
 * every call on this adapter instance.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchSubscribeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeInfoModel>() {
    /**
     * selectName returns the index of a key in this list, so the order must match the when
     * branches below. Index 3 is origin_price, which fills price, and index 4 is real_price, which
     * fills discountPrice.
     */
    private val options =
        JsonReader.Options.of("start_chapter_title", "end_chapter_title", "count", "origin_price", "real_price", "dedicated_premium", "discount", "discount_relief")
    /**
     * One string adapter serves start_chapter_title, end_chapter_title and discount_relief, and
     * the int adapter serves all four integer keys.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "startChapterTitle")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "count")
    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "discount")

    /**
     * Filled on the first fromJson call. It is volatile so that a constructor found by one thread
     * is seen by others; two threads racing only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BatchSubscribeInfoModel>? = null
    override fun fromJson(reader: JsonReader): BatchSubscribeInfoModel {
        var startChapterTitle: String? = null
        var endChapterTitle: String? = null
        var count = 0
        var price = 0
        var discountPrice = 0
        var dedicatedPremium = 0
        var discount = 0f
        var discountText: String? = null
        // Each property read clears its bit; the constructor uses defaults for bits still set.
        var mask = -1

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one and its bit stays
        // cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws the JsonDataException from Util.unexpectedNull,
                    // while an absent key is accepted. Every branch below follows this rule.
                    startChapterTitle =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "startChapterTitle",
                                "start_chapter_title",
                                reader
                            )
                    // Bits double per index, from 0x01 for index 0 up to 0x80 for index 7. For
                    // example, JSON holding only count and discount ends with mask = -1 and ~0x04
                    // and ~0x40, which is 0xFFFFFFBB.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    endChapterTitle =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "endChapterTitle",
                                "end_chapter_title",
                                reader
                            )
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    count =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "count",
                                "count",
                                reader
                            )
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    price =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "price",
                            "origin_price",
                            reader
                        )
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    discountPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "discountPrice",
                            "real_price",
                            reader
                        )
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "dedicatedPremium",
                            "dedicated_premium",
                            reader
                        )
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    discount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discount",
                        "discount",
                        reader
                    )
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    discountText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "discountText",
                                "discount_relief",
                                reader
                            )
                    mask = mask and 0x00000080.inv()
                }
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name is skipped
                    // here along with its value of any shape. Unknown keys are therefore ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The parameter types mirror the values passed below: the eight properties, the int mask
        // and the marker class. Int::class.java and Float::class.java are the primitive int and
        // float types.
        val localConstructor = constructorRef ?: BatchSubscribeInfoModel::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.java,
            Int::class.java, Int::class.java, Int::class.java, Float::class.java,
            String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            .also { constructorRef = it }
        // The trailing null fills the marker parameter. Exceptions thrown by the model's
        // constructor arrive wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            startChapterTitle, endChapterTitle, count, price, discountPrice,
            dedicatedPremium, discount, discountText, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeInfoModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, even one equal to a default, so the output always has the
        // eight keys in the order that options lists them.
        writer.beginObject()
        writer.name("start_chapter_title")
        stringAdapter.toJson(writer, value.startChapterTitle)
        writer.name("end_chapter_title")
        stringAdapter.toJson(writer, value.endChapterTitle)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("origin_price")
        intAdapter.toJson(writer, value.price)
        writer.name("real_price")
        intAdapter.toJson(writer, value.discountPrice)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountText)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is only a capacity hint; the result is GeneratedJsonAdapter(BatchSubscribeInfoModel).
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("BatchSubscribeInfoModel")
            append(')')
        }
    }
}
