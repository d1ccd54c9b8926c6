/*
 * Reads and writes the generic BaseDataModel, taking the adapter for its data payload from the
 * single type argument passed in types. fromJson collects code, data and desc in any order, skips
 * other keys, and calls the constructor directly because no property has a default. A JSON null
 * for any of the three, or a key that never appears, ends in an exception instead of a partial
 * object. toJson writes the three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class BaseDataModelJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<BaseDataModel<T>>() {

    init {
        // Exactly one Type is required, filling T; the check runs before the property initializers
        // below, so types[0] is never read from an empty array.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "data",
        "desc"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(), "code")

    /**
     * types[0] alone decides how data is parsed, so one adapter class serves every payload type.
     */
    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter<T>(
        types[0], emptySet<Annotation>(),
        "data"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(), "desc"
    )

    override fun fromJson(reader: JsonReader): BaseDataModel<T> {
        reader.beginObject()
        // These start null and no mask is kept: a value still null after the loop means its key
        // never appeared.
        var codeValue: Int? = null
        var dataValue: T? = null
        var descValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codeValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code", reader
                    )
                }
                1 -> {
                    // A JSON null payload is rejected here, so a parsed result never holds a null
                    // data.
                    dataValue = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data",
                        "data", reader
                    )
                }
                2 -> {
                    descValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so when several keys are missing the error names code
        // first.
        return BaseDataModel(
            code = codeValue ?: throw Util.missingProperty("code", "code", reader),
            data = dataValue ?: throw Util.missingProperty("data", "data", reader),
            desc = descValue ?: throw Util.missingProperty("desc", "desc", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BaseDataModel<T>?) {
        // Null is refused, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value_.data)

        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)

        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 13 for the model
        // name and 1 for the bracket.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("BaseDataModel").append(')')
        }
    }
}
