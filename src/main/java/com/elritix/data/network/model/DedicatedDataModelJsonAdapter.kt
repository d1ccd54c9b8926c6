/*
 * Converts the JSON object {"book": ..., "event": ...} to and from DedicatedDataModel by
 * delegating each value to the adapter Moshi supplies for its type. fromJson collects both values
 * in any order, skips unknown keys and constructs the model after endObject. A JSON null for
 * either key throws unexpectedNull immediately, while a missing key throws missingProperty once
 * the object has been read. toJson writes book and then event.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DedicatedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedDataModel>() {
    /**
     * The index of each name here, book as 0 and event as 1, selects the matching branch in
     * fromJson.
     */
    private val options = JsonReader.Options.of("book", "event")

    private val dedicatedBookModelAdapter =
        moshi.adapter<DedicatedBookModel>(DedicatedBookModel::class.java, emptySet(), "book")

    private val dedicatedEventModelAdapter =
        moshi.adapter<DedicatedEventModel>(DedicatedEventModel::class.java, emptySet(), "event")

    override fun fromJson(reader: JsonReader): DedicatedDataModel {
        // Both locals stay null until their key is read; the null checks after the loop turn an
        // absent key into an error.
        var book: DedicatedBookModel? = null
        var event: DedicatedEventModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The nested adapter reads the whole book value, leaving the reader at the
                    // next name.
                    book = dedicatedBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "book",
                        "book",
                        reader
                    )
                }
                1 -> {
                    event =
                        dedicatedEventModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "event",
                            "event",
                            reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name must be consumed before its value can be skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any exception from a nested adapter has already propagated, so this is reached only when
        // both values were read or are missing.
        return DedicatedDataModel(
            book = book ?: throw Util.missingProperty("book", "book", reader),
            event = event ?: throw Util.missingProperty("event", "event", reader)
        )
    }

    /**
     * Null is refused; writing a nullable value requires wrapping this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: DedicatedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book")
        dedicatedBookModelAdapter.toJson(writer, value.book)
        writer.name("event")
        dedicatedEventModelAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    /**
     * Returns the label shown when this adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"DedicatedDataModel"})"
}
