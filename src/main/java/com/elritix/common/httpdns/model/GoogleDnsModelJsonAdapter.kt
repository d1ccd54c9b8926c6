/*
 * Reads and writes the top-level DNS reply with Moshi's streaming API. Status goes through a
 * primitive Int adapter, and Answer goes through a List adapter whose element adapter comes from
 * the same Moshi. Unknown keys are skipped; a missing Status stays 0 and a missing Answer stays
 * null.
 */
package com.elritix.common.httpdns.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GoogleDnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleDnsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Status", "Answer")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "status")

    private val nullableListOfAnswerAdapter: JsonAdapter<List<GoogleDnsAnswerModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GoogleDnsAnswerModel::class.java),
            emptySet(), "answer"
        )

    /**
     * The capacity of 36 is exactly the length of the text built here.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GoogleDnsModel").append(')')
    }

    override fun fromJson(reader: JsonReader): GoogleDnsModel {
        var status = 0
        var answer: List<GoogleDnsAnswerModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "Status", reader)
                // There is no null check here: an explicit JSON null for Answer leaves answer
                // null, just as a missing key does, while a null Status throws.
                1 -> answer = nullableListOfAnswerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GoogleDnsModel(status, answer)
    }

    override fun toJson(writer: JsonWriter, value: GoogleDnsModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Status")
        intAdapter.toJson(writer, value.status)
        writer.name("Answer")
        // answer may be null and is passed to the list adapter unchanged.
        nullableListOfAnswerAdapter.toJson(writer, value.answer)
        writer.endObject()
    }
}
