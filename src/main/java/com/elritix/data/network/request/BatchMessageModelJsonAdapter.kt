/*
 * Moshi adapter mapping the JSON key message_ids to the sections property. fromJson reads only
 * that key and skips any others. It builds the object through the cached defaults-aware
 * constructor, and an absent key leaves the mask bit set so sections becomes an empty array.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchMessageModel>() {

    @Volatile
    private var constructorRef: Constructor<BatchMessageModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("message_ids")

    /**
     * Non-null adapter: a JSON null for message_ids throws, naming both sections and message_ids.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "sections")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): BatchMessageModel {
        reader.beginObject()
        var sections: IntArray? = null
        // Bits still set in mask0 mark parameters that take their default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sections =
                        intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sections",
                            "message_ids",
                            reader
                        )
                    // Example: {"message_ids":[3,5]} clears bit 0, giving mask0 = 0xFFFFFFFE, so
                    // the parsed array is used; {} leaves -1 and the default applies.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes the array, the mask and a marker passed as null; it is cached
        // after the first lookup.
        val localConstructor: Constructor<BatchMessageModel> = this.constructorRef
            ?: BatchMessageModel::class.java.getDeclaredConstructor(
                IntArray::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            sections,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BatchMessageModel?): Unit = value.let {
        // A null value throws; wrap the adapter with nullSafe to write nulls.
        if (it == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message_ids")
        intArrayAdapter.toJson(writer, it.sections)
        writer.endObject()
    }

    /**
     * 39 = 21 for the prefix + 17 for the name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("BatchMessageModel")
        append(')')
    }
}
