/*
 * Converts ComplaintChapterDataModel to and from a JSON object with number, is_shield and status
 * keys, ignoring unknown keys. fromJson clears one mask bit per key read, then calls the synthetic
 * defaults constructor, which is cached after the first reflective lookup, so any key left out
 * takes its default. Every key is optional, but an explicit null for any of them throws. toJson
 * always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComplaintChapterDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintChapterDataModel>() {
    private val options = JsonReader.Options.of("number", "is_shield", "status")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "number")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
            "status")

    @Volatile
    private var constructorRef: Constructor<ComplaintChapterDataModel>? = null

    override fun fromJson(reader: JsonReader): ComplaintChapterDataModel {
        var mask0 = -1
        var number: Int? = 0
        var shield: Int? = 0
        var status: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                            "number", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    shield = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shield",
                            "is_shield", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                    // Bits 0, 1 and 2 map to number, shield and status. A body holding only status
                    // leaves the mask at 0xfffffffb, so number and shield still take their default
                    // of 0.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types are the three properties, the Int mask and the marker type, in
        // declaration order; reordering the class's properties requires matching changes here.
        val localConstructor: Constructor<ComplaintChapterDataModel> = constructorRef ?:
                ComplaintChapterDataModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it }
        return localConstructor.newInstance(number,
                shield,
                status,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: ComplaintChapterDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("is_shield")
        intAdapter.toJson(writer, value_.shield)
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 47 is the length of GeneratedJsonAdapter(ComplaintChapterDataModel).
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ComplaintChapterDataModel")
        append(')')
    }
}
