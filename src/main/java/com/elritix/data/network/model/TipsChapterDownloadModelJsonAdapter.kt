/*
 * Converts between a three-key JSON object and TipsChapterDownloadModel, using a Float, a String
 * and an Int adapter. fromJson reads the keys in any order, marks each one found by clearing its
 * bit in a mask, and passes the mask to the model's reflectively found defaults constructor so
 * missing keys take their declared defaults. toJson writes every field back in a fixed key order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TipsChapterDownloadModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TipsChapterDownloadModel>() {
    /**
     * selectName returns the index in this list, which must match branches 0 to 2 and mask bits 0
     * to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount", "discount_relief",
            "whole_subscribe")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
            emptySet(), "discount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "discountRelief")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "wholeSubscribe")

    @Volatile
    private var constructorRef: Constructor<TipsChapterDownloadModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"TipsChapterDownloadModel"})"

    override fun fromJson(reader: JsonReader): TipsChapterDownloadModel {
        var discount: Float = 0f
        var discountRelief: String? = null
        var wholeSubscribe: Int = 0
        // If only "discount_relief" is present, mask0 becomes -1 and 0xfffffffd = -3, so discount
        // and wholeSubscribe keep their defaults of 0f and 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // discount
                    discount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
                            "discount", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // discountRelief
                    discountRelief = stringAdapter.fromJson(reader)
                    if (discountRelief == null) {
                        throw Util.unexpectedNull("discountRelief", "discount_relief", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // wholeSubscribe
                    wholeSubscribe = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and value of any unlisted key are skipped so that parsing continues
                    // with the next entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<TipsChapterDownloadModel> =
                this.constructorRef ?:
                TipsChapterDownloadModel::class.java.getDeclaredConstructor(
                Float::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the constructor's order: three fields, then the mask, then null for
        // the marker.
        return localConstructor.newInstance(
                discount,
                discountRelief,
                wholeSubscribe,
                mask0,
                null
            )
    }

    override fun toJson(writer: JsonWriter, value: TipsChapterDownloadModel?) {
        // A null value throws; wrap the adapter with nullSafe to write nulls.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountRelief)
        writer.name("whole_subscribe")
        intAdapter.toJson(writer, value.wholeSubscribe)
        writer.endObject()
    }
}
