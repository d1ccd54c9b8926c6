/*
 * Converts ReadPrefersModel to and from a JSON object whose only key is "class_ids", and hands the
 * array itself to an IntArray adapter obtained from Moshi. fromJson reads known keys and skips
 * unknown ones. It then builds the model through a reflective constructor that also takes a bit
 * mask of which parameters were present. toJson writes the single field back out, and every call
 * shares one cached constructor.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReadPrefersModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadPrefersModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("class_ids")

    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "classIds")

    @Volatile
    private var constructorRef: Constructor<ReadPrefersModel>? = null

    override fun fromJson(reader: JsonReader): ReadPrefersModel {
        var classIds: IntArray? = null
        // Each cleared bit marks a property read from JSON; set bits make the constructor use defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for class_ids throws instead of being stored, so classIds is
                    // only ever null here when the key is absent.
                    classIds = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "classIds", "class_ids", reader
                    )
                    // Clearing bit 0 turns the mask from -1 into -2. If the key never appears, bit
                    // 0 stays set and the constructor applies the parameter's default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Concurrent first calls may both look up the constructor, but each stores an equivalent
        // one, and the volatile write makes it visible to later calls.
        val localConstructor: Constructor<ReadPrefersModel> = constructorRef ?: ReadPrefersModel::class.java.getDeclaredConstructor(IntArray::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
            it }
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot that the lookup above
        // requested.
        return localConstructor.newInstance(classIds, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ReadPrefersModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class_ids")
        intArrayAdapter.toJson(writer, value.classIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReadPrefersModel").append(')')
    }
}
