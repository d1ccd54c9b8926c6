/*
 * Converts the JSON object with the keys event_id, prize_id and prize_value to and from
 * DedicatedEventModel. The snake_case JSON names are mapped to camelCase properties. A single Int
 * adapter reads and writes all three values. fromJson accepts the keys in any order and skips
 * unknown ones. A null or absent value raises an error that names both the property and its JSON
 * key, and toJson always writes the keys in the order event_id, prize_id, prize_value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DedicatedEventModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedEventModel>() {
    /**
     * event_id is 0, prize_id is 1 and prize_value is 2; the when branches use these indices.
     */
    private val options = JsonReader.Options.of("event_id", "prize_id", "prize_value")

    /**
     * This one adapter serves all three Int properties, even though eventId is the only name given
     * for lookup errors.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "eventId")

    override fun fromJson(reader: JsonReader): DedicatedEventModel {
        var eventId: Int? = null
        var prizeId: Int? = null
        var prizeValue: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here with property eventId and key event_id, so the
                    // message points at the JSON name the server sent.
                    eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventId",
                        "event_id",
                        reader
                    )
                }
                1 -> {
                    prizeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prizeId",
                        "prize_id",
                        reader
                    )
                }
                2 -> {
                    prizeValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prizeValue",
                        "prize_value",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and then the value are skipped so that an unknown key such as
                    // "extra":[1,2] does not disturb the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with only event_id and prize_id gets past the loop, then fails
        // here with missingProperty for prizeValue and prize_value.
        return DedicatedEventModel(
            eventId = eventId ?: throw Util.missingProperty("eventId", "event_id", reader),
            prizeId = prizeId ?: throw Util.missingProperty("prizeId", "prize_id", reader),
            prizeValue = prizeValue ?: throw Util.missingProperty(
                "prizeValue",
                "prize_value",
                reader
            )
        )
    }

    /**
     * Null input throws; nullSafe must wrap this adapter when a nullable value is to be written.
     */
    override fun toJson(writer: JsonWriter, value: DedicatedEventModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("prize_id")
        intAdapter.toJson(writer, value.prizeId)
        writer.name("prize_value")
        intAdapter.toJson(writer, value.prizeValue)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"DedicatedEventModel"})"
}
