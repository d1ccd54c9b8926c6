/*
 * Converts PrizeItemModel to and from JSON with Moshi's streaming API. The model declares no
 * defaults, so fromJson collects each of the four values into a nullable local. After the object
 * closes, it calls the ordinary constructor and throws missingProperty for any key that never
 * appeared. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrizeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrizeItemModel>() {

    /**
     * selectName maps icon, number, type and valid_day to 0 through 3 in this order, and unmatched
     * keys to -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("icon", "number", "type", "valid_day")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "icon"
    )

    /**
     * Shared by number and validDay.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "number"
    )

    override fun fromJson(reader: JsonReader): PrizeItemModel {
        var icon: String? = null
        var number: Int? = null
        var type: String? = null
        var validDay: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, since each branch just reassigns the local.
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here; an absent key is caught
                // separately, only after the loop.
                0 -> icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                1 -> number = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("number", "number", reader)
                2 -> type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> validDay = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("validDay", "valid_day", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with icon, number and type but no valid_day leaves validDay null, so
        // this throws missingProperty for validDay/valid_day.
        return PrizeItemModel(
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                number = number ?: throw Util.missingProperty("number", "number", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                validDay = validDay ?: throw Util.missingProperty("validDay", "valid_day", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrizeItemModel?) {
        // Writing null directly is rejected; wrapping the adapter with nullSafe() handles null
        // before this is reached.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("valid_day")
        intAdapter.toJson(writer, value_.validDay)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PrizeItemModel").append(')')
    }
}
