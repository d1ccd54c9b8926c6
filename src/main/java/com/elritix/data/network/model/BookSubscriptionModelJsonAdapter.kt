/*
 * Converts between JSON objects and BookSubscriptionModel for Moshi. Reading decodes each
 * recognised key with a shared adapter for its type and clears that property's bit in a mask, then
 * calls the model's constructor reflectively with the mask so absent keys take the defaults
 * declared on the data class. Writing emits all five properties in key order. The reflective
 * constructor is looked up once and cached in a volatile field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookSubscriptionModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookSubscriptionModel>() {
    /**
     * Indices 0 to 4 from selectName follow this key order and must match the when branches and
     * mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chapter_ids", "free_limit_time", "discount_time", "discount_relief",
        "whole_subscribe"
    )

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
        IntArray::class.java, emptySet(), "chapterIds"
    )

    /**
     * Shared by free_limit_time and discount_time.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "freeLimitTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "discountRelief")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "wholeSubscrpition")

    @Volatile
    private var constructorRef: Constructor<BookSubscriptionModel>? = null

    override fun fromJson(reader: JsonReader): BookSubscriptionModel {
        // chapterIds and discountRelief start null; if their keys are absent the constructor
        // substitutes intArrayOf() and an empty string.
        var chapterIds: IntArray? = null
        var freeLimitTime = 0L
        var discountTime = 0L
        var discountRelief: String? = null
        var wholeSubscribe = false
        // Each cleared bit marks a property read from JSON; set bits make the constructor use its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chapterIds = intArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterIds", "chapter_ids", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    freeLimitTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("freeLimitTime", "free_limit_time", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    discountTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountTime", "discount_time", reader)
                    // Example: JSON with only discount_time and whole_subscribe clears bits 2 and
                    // 4, leaving mask0 at 0xffffffeb, so chapterIds, freeLimitTime and
                    // discountRelief keep their defaults.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    discountRelief = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountRelief", "discount_relief", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    wholeSubscribe = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wholeSubscrpition", "whole_subscribe", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped name and value together so the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Signature: the five property types in declaration order, one Int for the mask, then the
        // marker class; one mask Int has room for 32 property bits.
        val localConstructor: Constructor<BookSubscriptionModel> =
            constructorRef
                ?: BookSubscriptionModel::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        // The final null fills the marker parameter.
        return localConstructor.newInstance(
            chapterIds, freeLimitTime, discountTime, discountRelief,
            wholeSubscribe, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookSubscriptionModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All five keys are always written, including defaults such as an empty chapter_ids array.
        writer.beginObject()
        writer.name("chapter_ids")
        intArrayAdapter.toJson(writer, value_.chapterIds)
        writer.name("free_limit_time")
        longAdapter.toJson(writer, value_.freeLimitTime)
        writer.name("discount_time")
        longAdapter.toJson(writer, value_.discountTime)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value_.discountRelief)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value_.wholeSubscrpition)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length of the result: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BookSubscriptionModel")
            .append(')')
    }
}
