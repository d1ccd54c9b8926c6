/*
 * Converts AliPayModel to and from a JSON object whose "payload" key maps to the order property.
 * fromJson skips unknown keys and rejects an explicit null payload. It hands a presence mask to
 * the default-argument constructor, which fills order with "" when the key never appeared. toJson
 * always writes "payload".
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AliPayModelJsonAdapter(moshi: Moshi) : JsonAdapter<AliPayModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "order")

    @Volatile
    private var constructorRef: Constructor<AliPayModel>? = null

    override fun fromJson(reader: JsonReader): AliPayModel {
        var order: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The error names both property order and key payload, so {"payload": null}
                    // fails instead of falling back to "".
                    order = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                        "payload", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Looked up by reflection on the first decode and kept in constructorRef for later calls.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AliPayModel> =
            constructorRef ?:
        AliPayModel::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        val `instance` = localConstructor.newInstance(order, mask0, null)
        return `instance`
    }

    override fun toJson(writer: JsonWriter, value: AliPayModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 21 characters of prefix, 11 of class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AliPayModel").append(')')
    }
}
