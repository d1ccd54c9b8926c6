/*
 * Reads and writes ComplaintChapterModel as a JSON object with the keys "code", "desc" and "data",
 * using one Moshi adapter per field type. fromJson walks the object once and matches names against
 * options. It collects values into locals and records in a bit mask which defaulted fields
 * appeared. It then builds the model through the Kotlin synthetic defaults constructor, which is
 * found by reflection on first use and cached in constructorRef. toJson writes the three fields in
 * a fixed order and rejects a null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComplaintChapterModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ComplaintChapterModel>() {

    /**
     * selectName returns 0, 1 or 2 by position in this list, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class
            .java,
        emptySet(), "desc"
    )

    private val complaintChapterDataModelAdapter: JsonAdapter<ComplaintChapterDataModel> =
        moshi.adapter(
            ComplaintChapterDataModel::class.java,
            emptySet(), "data"
        )

    @Volatile
    private var constructorRef: Constructor<ComplaintChapterModel>? = null

    override fun fromJson(reader: JsonReader): ComplaintChapterModel {
        var code: Int = 0
        var desc: String? = null
        var data: ComplaintChapterDataModel? = null
        // A set bit makes the synthetic constructor use that parameter's default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code", reader
                    )
                    // If only "desc" and "data" arrive, the mask ends as -1 and 0xfffffffd, which
                    // leaves bit 0 set, so the placeholder 0 in code is ignored and the default is
                    // used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc", "desc",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // data has no mask bit, so it has no fallback: a JSON null throws here, and an
                // absent key throws missingProperty when the object is built.
                2 -> data = complaintChapterDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The reflective lookup runs only while the cache is empty, and @Volatile makes the stored
        // reference visible to later calls on other threads.
        val localConstructor: Constructor<ComplaintChapterModel> = this.constructorRef
            ?: ComplaintChapterModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                ComplaintChapterDataModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // code and desc are passed even when their bits are set, and the constructor replaces them
        // with defaults; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            code,
            desc,
            data ?: throw Util.missingProperty("data", "data", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ComplaintChapterModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        complaintChapterDataModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ComplaintChapterModel)"
    }
}
