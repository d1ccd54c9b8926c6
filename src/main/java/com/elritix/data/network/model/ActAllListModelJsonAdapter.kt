/*
 * Converts between ActAllListModel and a JSON object whose data array holds ActAllModel entries
 * and whose next_id holds an Int. Decoding hands the array to a Moshi list adapter built for
 * ActAllModel and records the keys it sees in a mask. It then builds the result through the cached
 * defaults constructor. Encoding always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActAllListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActAllListModel>() {

    @Volatile
    private var constructorRef: Constructor<ActAllListModel>? = null

    /**
     * Index 0 is data and index 1 is next_id, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "next_id")

    private val listOfActAllModelAdapter: JsonAdapter<List<ActAllModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ActAllModel::class.java),
        emptySet(),
        "list"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "nextId")

    override fun fromJson(reader: JsonReader): ActAllListModel {
        var list: List<ActAllModel>? = null
        // Placeholder only; when next_id is absent, bit 1 stays set and the constructor
        // substitutes its own default of 0 instead of this value.
        var nextId = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null data array throws, while a missing one yields the default empty list.
                    list = listOfActAllModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list", "data", reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    nextId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nextId", "next_id", reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in every field whose mask bit is still set
        val localConstructor: Constructor<ActAllListModel> = this.constructorRef
            ?: ActAllListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(list, nextId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ActAllListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfActAllModelAdapter.toJson(writer, value.list)
        writer.name("next_id")
        intAdapter.toJson(writer, value.nextId)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 = 21 + 15 + 1, the exact output length.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ActAllListModel").append(')')
        }
    }
}
