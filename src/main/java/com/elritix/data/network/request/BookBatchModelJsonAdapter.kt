/*
 * Moshi adapter for BookBatchModel: book_id becomes ids and spread_shield becomes shield. fromJson
 * collects the values, tracks which keys were present in a bitmask, and calls the cached
 * defaults-aware constructor. toJson writes both keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookBatchModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookBatchModel>() {

    @Volatile
    private var constructorRef: Constructor<BookBatchModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "spread_shield")

    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "ids")

    /**
     * Boxed Boolean type, so a JSON null is accepted and stored as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shield")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): BookBatchModel {
        reader.beginObject()
        var ids: IntArray? = null
        var shield: Boolean? = null
        // Bits still set in mask0 mark parameters that take their default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ids = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ids",
                        "book_id",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    shield = nullableBooleanAdapter.fromJson(reader)
                    // Because shield defaults to null, a missing spread_shield and an explicit
                    // null give the same result; the mask bit only changes which path sets it.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Boolean is given as its object type to match the nullable parameter in the constructor
        // signature; the Int is the mask and the marker is passed as null.
        val localConstructor: Constructor<BookBatchModel> = this.constructorRef
            ?: BookBatchModel::class.java.getDeclaredConstructor(
                IntArray::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: with only book_id present, mask0 is 0xFFFFFFFE and bit 1 stays set, so shield
        // defaults to null.
        return localConstructor.newInstance(
            ids,
            shield,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BookBatchModel?): Unit = value.let {
        if (it == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("book_id")
        intArrayAdapter.toJson(writer, it.ids)
        writer.name("spread_shield")
        nullableBooleanAdapter.toJson(writer, it.shield)
        writer.endObject()
    }

    /**
     * 36 = 21 for the prefix + 14 for the name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("BookBatchModel")
        append(')')
    }
}
