/*
 * Converts BatchSubscribeItemModel to and from a JSON object with keys count, discount and
 * discount_desc. fromJson reads the known keys into locals and tracks which ones arrived in a bit
 * mask. It passes the values and the mask to the model's defaults constructor, which is found by
 * reflection once and then cached. Keys left out of the JSON get the defaults declared in the
 * model: 0, 0 and the empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchSubscribeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeItemModel>() {
    private val options = JsonReader.Options.of("count", "discount", "discount_desc")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "count")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "discountDesc")

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeItemModel>? = null
    override fun fromJson(reader: JsonReader): BatchSubscribeItemModel {
        var count = 0
        var discount = 0
        var discountDesc: String? = null
        // Each property read clears its bit; the constructor uses defaults for bits still set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "count",
                        "count",
                        reader
                    )
                    // Example: JSON {"count": 3} clears only bit 0x01 and leaves mask at
                    // 0xFFFFFFFE, so discount becomes 0 and discountDesc becomes the empty string.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discount",
                        "discount",
                        reader
                    )
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    // "discount_desc": null throws a JsonDataException and is not replaced by the
                    // empty default. Only a missing key gets the default.
                    discountDesc =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "discountDesc",
                                "discount_desc",
                                reader
                            )
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This matches the constructor Kotlin generates for default arguments: the three
        // properties, an int mask and the marker. The trailing null in the call fills the marker.
        val localConstructor = constructorRef ?: BatchSubscribeItemModel::class.java.getDeclaredConstructor(
            Int::class.java, Int::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            .also { constructorRef = it }
        return localConstructor.newInstance(count, discount, discountDesc, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeItemModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, even when their values equal the defaults.
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("discount_desc")
        stringAdapter.toJson(writer, value.discountDesc)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("BatchSubscribeItemModel")
            append(')')
        }
    }
}
