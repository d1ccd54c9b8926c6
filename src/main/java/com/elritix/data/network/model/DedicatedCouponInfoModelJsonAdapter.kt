/*
 * Converts a JSON object with the keys code, data and desc to and from DedicatedCouponInfoModel.
 * fromJson accepts the keys in any order and matches each one to an index through options. It
 * hands each value to a per-type adapter obtained from the shared Moshi instance, and builds the
 * model only after the object is closed. All three properties are required and non-null: a JSON
 * null fails at once with unexpectedNull, and an absent key fails after endObject with
 * missingProperty. toJson writes the three keys in a fixed order, and unknown keys are skipped on
 * read.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DedicatedCouponInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DedicatedCouponInfoModel>() {
    /**
     * selectName returns the position of a name in this list, so code is 0, data is 1 and desc is
     * 2; the when branches in fromJson depend on this order.
     */
    private val options = JsonReader.Options.of("code", "data", "desc")

    /**
     * The last argument names the property in Moshi's lookup error messages; it does not affect
     * parsing.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "code")

    private val dedicatedDataModelAdapter =
        moshi.adapter<DedicatedDataModel>(DedicatedDataModel::class.java, emptySet(), "data")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "desc")

    override fun fromJson(reader: JsonReader): DedicatedCouponInfoModel {
        // Each local starts as null so that an absent key can be detected after the loop; a
        // repeated key simply overwrites the earlier value.
        var code: Int? = null
        var data: DedicatedDataModel? = null
        var desc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The error names both the Kotlin property and the JSON key, which are the
                    // same here.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                }
                1 -> {
                    data = dedicatedDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data",
                        "data",
                        reader
                    )
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // When selectName returns -1 it has not consumed the name, so the name and
                    // then its value must both be skipped to keep the reader aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":0,"desc":"x"} reaches this point with data still null, so
        // missingProperty is thrown for data.
        return DedicatedCouponInfoModel(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            data = data ?: throw Util.missingProperty("data", "data", reader),
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader)
        )
    }

    /**
     * A null value is rejected here instead of being written as JSON null; callers that need null
     * must use the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: DedicatedCouponInfoModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        dedicatedDataModelAdapter.toJson(writer, value.data)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"DedicatedCouponInfoModel"})"
}
