/*
 * Converts FuelPackageModel to and from a JSON object with the keys expired, desc, daily_receive
 * and status. fromJson clears one mask bit for each key it finds, skips unknown keys, and builds
 * the model through its cached synthetic constructor. Any property whose key was absent gets its
 * declared default of 0 or "". toJson always writes all four keys, in the same order as the
 * options list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FuelPackageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FuelPackageModel>() {

    @Volatile
    private var constructorRef: Constructor<FuelPackageModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "expired", "desc", "daily_receive", "status"
    )

    /**
     * One int adapter serves both expired and daily_receive, and one string adapter serves both
     * desc and status. The third argument names only the first property that uses each adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "expired"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "desc"
    )

    override fun fromJson(reader: JsonReader): FuelPackageModel {
        // These slots start at 0 because the constructor takes primitive ints; the value is
        // discarded while the matching bit stays set.
        var expired: Int? = 0
        var desc: String? = null
        var dailyReceive: Int? = 0
        var status: String? = null
        // Each bit still set marks a property the constructor fills with its default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expired = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expired", "expired", reader)
                    // Bits follow the key order in options. For example,
                    // {"desc":"a","status":"b","extra":1} clears bits 1 and 3, giving -11, so
                    // expired and dailyReceive both become 0. The extra key is skipped.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    dailyReceive = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dailyReceive", "daily_receive", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    status = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // An unrecognised key is dropped along with its entire value, so extra fields
                    // in the input do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<FuelPackageModel> = this.constructorRef
            ?: FuelPackageModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments must line up with the parameter types looked up above; the final null
        // fills the marker slot.
        return localConstructor.newInstance(expired, desc, dailyReceive, status, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: FuelPackageModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expired")
        intAdapter.toJson(writer, value.expired)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("daily_receive")
        intAdapter.toJson(writer, value.dailyReceive)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * A capacity of 38 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FuelPackageModel").append(')')
    }
}
