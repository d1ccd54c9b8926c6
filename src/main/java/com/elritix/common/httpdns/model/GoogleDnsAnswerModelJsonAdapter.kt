/*
 * Reads and writes one DNS answer object by hand with Moshi's streaming reader and writer. A
 * String adapter handles name and data, and a primitive Int adapter handles type and TTL. Keys are
 * matched through a prepared Options table. Unknown keys are skipped, and missing ones keep the
 * empty or zero defaults.
 */
package com.elritix.common.httpdns.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleDnsAnswerModelJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleDnsAnswerModel>() {
    /**
     * The position of each key in this list is the index that selectName returns, so the when
     * branches must follow the same order. The JSON key is "TTL" while the property is ttl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "TTL", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")

    /**
     * The capacity of 42 is exactly the length of the text built here.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GoogleDnsAnswerModel").append(')')
    }

    override fun fromJson(reader: JsonReader): GoogleDnsAnswerModel {
        var name = ""
        var type = 0
        var ttl = 0
        var data = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any of these fields ends in an exception that names both the
                // property and the JSON key.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> ttl = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ttl", "TTL", reader)
                3 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
            }
        }
        reader.endObject()
        return GoogleDnsAnswerModel(name, type, ttl, data)
    }

    override fun toJson(writer: JsonWriter, value: GoogleDnsAnswerModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("TTL")
        intAdapter.toJson(writer, value.ttl)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
