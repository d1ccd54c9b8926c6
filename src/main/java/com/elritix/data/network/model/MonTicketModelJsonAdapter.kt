/*
 * Reads and writes MonTicketModel as a JSON object with the single key month_ticket_number.
 * fromJson clears mask bit 1 when it reads that key, then calls the cached default-argument
 * constructor, so a missing key leaves monthTicketNumber at its default of 0. toJson always writes
 * the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonTicketModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MonTicketModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("month_ticket_number")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "monthTicketNumber"
    )
    @Volatile
    private var constructorRef: Constructor<MonTicketModel>? = null
    override fun fromJson(reader: JsonReader): MonTicketModel? {
        var monthTicketNumber = 0
        // Stays -1 for {} so the default applies; {"month_ticket_number":5} makes it -2, and the 5
        // is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    monthTicketNumber =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "monthTicketNumber", "month_ticket_number", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<MonTicketModel> = constructorRef
            ?: MonTicketModel::class.java.getDeclaredConstructor(Int::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        return localConstructor.newInstance(
            monthTicketNumber,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, model: MonTicketModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("month_ticket_number")
        intAdapter.toJson(writer, model.monthTicketNumber)
        writer.endObject()
    }

    /**
     * 36 = 21 prefix characters + 14 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(36) {
                append("GeneratedJsonAdapter(").append("MonTicketModel")
                append(')')
            }
}
