/*
 * Converts between ActOperationListModel and a JSON object with a data array and a total count.
 * fromJson reads both keys, clears a mask bit for each one found, and passes the mask to the
 * defaults constructor. A missing data key therefore yields the model's empty list, and a missing
 * total yields 0. The list adapter hands each element to whatever adapter Moshi supplies for
 * ActOperationModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ActOperationListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActOperationListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    /**
     * Built from a parameterized List type so that Moshi resolves the element adapter for
     * ActOperationModel.
     */
    private val listOfActOperationModelAdapter: JsonAdapter<List<ActOperationModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ActOperationModel::class.java),
            emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<ActOperationListModel>? = null

    /**
     * 43 is the exact length of the result: 21 for the prefix, 21 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ActOperationListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ActOperationListModel {
        var list: List<ActOperationModel>? = null
        var total: Int? = 0
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null data array throws rather than becoming an empty list; only an absent
                    // key gets the default.
                    list = listOfActOperationModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                            "data", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                            "total", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Synthetic defaults constructor: the properties, then the mask and the marker.
        var localConstructor: Constructor<ActOperationListModel>? = constructorRef
        if (localConstructor == null) {
            // The constructor takes the list, the total, the mask int and the marker, matching the
            // model's two properties.
            localConstructor = ActOperationListModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // With neither key present the mask stays -1, and both defaults apply.
        return localConstructor.newInstance(list, total, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ActOperationListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfActOperationModelAdapter.toJson(writer, value.list)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
