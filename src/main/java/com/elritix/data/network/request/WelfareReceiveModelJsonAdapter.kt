/*
 * Converts WelfareReceiveModel to and from a JSON object with one key, id, holding an int array.
 * fromJson clears bit 0 of a mask when id is read. It passes that mask to the default-argument
 * constructor, which is found by reflection and cached after first use, so a missing id leaves the
 * default null. toJson always writes id.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelfareReceiveModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareReceiveModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("id"))

    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> =
        moshi.adapter(IntArray::class.java, emptySet(), "ids")

    @Volatile
    private var constructorRef: Constructor<WelfareReceiveModel>? = null

    override fun fromJson(reader: JsonReader): WelfareReceiveModel {
        var ids: IntArray? = null
        // A bit stays set for each parameter that was absent, so the constructor uses its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than id is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ids = nullableIntArrayAdapter.fromJson(reader)
                    // Bit 0 is cleared even for a JSON null, so an explicit null and a missing key
                    // both end as null, but by different paths.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The signature is the array, then the int mask, then the marker, and the marker argument
        // is null.
        val localConstructor: Constructor<WelfareReceiveModel> = this.constructorRef ?: WelfareReceiveModel::class.java.getDeclaredConstructor(
            IntArray::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            ids,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: WelfareReceiveModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntArrayAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is 21 + 19 + 1, the exact length built.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("WelfareReceiveModel")
            append(')')
        }
    }
}
