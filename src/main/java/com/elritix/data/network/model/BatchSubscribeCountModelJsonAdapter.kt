/*
 * Converts BatchSubscribeCountModel to and from a JSON object with the keys "data" and "total",
 * using Moshi adapters for the list and the int. fromJson reads the object in one pass. It stores
 * each known key and clears that key's bit in a mask. It then passes the values and the mask to
 * the model's synthetic defaults constructor, which is found by reflection and cached. toJson
 * always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchSubscribeCountModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchSubscribeCountModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    private val listOfBatchSubscribeItemModelAdapter:
            JsonAdapter<List<BatchSubscribeItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BatchSubscribeItemModel::class.java), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeCountModel>? = null

    override fun fromJson(reader: JsonReader): BatchSubscribeCountModel {
        var data: List<BatchSubscribeItemModel>? = null
        // This 0 is used only if its mask bit is cleared; otherwise the constructor applies the
        // declared default.
        var total: Int? = 0
        // All bits set (-1) means every parameter takes its default until a key clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for data throws rather than falling back to the empty list.
                    data = listOfBatchSubscribeItemModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("data", "data", reader)
                    // Clears bit 0, so -1 becomes -2 and the constructor keeps the parsed list.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    total = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // Cleared mask bits mark the fields read from JSON; the rest take their defaults.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<BatchSubscribeCountModel> = this.constructorRef
            ?: BatchSubscribeCountModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker slot; if only total was read, mask0 is -3, so data
        // becomes emptyList().
        return localConstructor.newInstance(
            data,
            total,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeCountModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfBatchSubscribeItemModelAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BatchSubscribeCountModel").append(')')
    }
}
