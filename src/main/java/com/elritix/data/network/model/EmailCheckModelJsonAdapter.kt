/*
 * Turns a JSON object holding an "exists" boolean into an EmailCheckModel and writes one back out.
 * fromJson reads the keys and records in a bit mask which fields were found. It then builds the
 * model through a cached constructor that takes this mask, so any field not found keeps its
 * default. toJson writes the single field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailCheckModelJsonAdapter(moshi: Moshi) : JsonAdapter<EmailCheckModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exists")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "exists")

    @Volatile
    private var constructorRef: Constructor<EmailCheckModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "EmailCheckModel" + ')'
    }

    override fun fromJson(reader: JsonReader): EmailCheckModel {
        var isSet: Boolean = false

        // Bit 0 stands for "exists". It starts set and is cleared once the key is read. For
        // example, {} leaves the mask at -1, so the constructor applies the default, while
        // {"exists":true} gives -2, so the read value is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null does not fall back to the default. It throws instead.
                    isSet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exists",
                            "exists", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped, both the name and its value, so extra fields in
                    // the response do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up by reflection only while the volatile cache is empty.
        // Concurrent first calls may each look it up, and later calls reuse the stored one.
        val localConstructor: Constructor<EmailCheckModel> = this.constructorRef ?:
        EmailCheckModel::class.java.getDeclaredConstructor(Boolean::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
                isSet,
                mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: EmailCheckModel?) {
        if (value_ == null) {
            // This adapter does not accept null values.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value_.exists)
        writer.endObject()
    }
}
