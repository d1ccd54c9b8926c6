/*
 * Converts ActQuickMapModel to and from a JSON object whose single key "list" holds a map of
 * string keys to ActQuickModel objects, delegating the map itself to a Moshi map adapter. fromJson
 * follows the same mask scheme as the operation adapter. When "list" is missing, the bit stays set
 * and the constructor uses the property's default map, while an explicit null throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ActQuickMapModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActQuickMapModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * The map adapter converts each entry value with whatever adapter Moshi supplies for
     * ActQuickModel.
     */
    private val mutableMapOfStringActQuickModelAdapter: JsonAdapter<Map<String, ActQuickModel>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, ActQuickModel::class.java),
            emptySet(), "collection")

    @Volatile
    private var constructorRef: Constructor<ActQuickMapModel>? = null

    override fun fromJson(reader: JsonReader): ActQuickMapModel {
        var collection: Map<String, ActQuickModel>? = null
        // Bit 0 is cleared to -2 only when "list" was read; left at -1, the constructor ignores
        // the null collection passed in.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    collection = mutableMapOfStringActQuickModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("collection", "list", reader)
                    mask0 = mask0 and -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ActQuickMapModel> = this.constructorRef ?: ActQuickMapModel::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(collection, mask0, null)
    }

    /**
     * Writes the map under "list" even when it is empty.
     */
    override fun toJson(writer: JsonWriter, value: ActQuickMapModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        mutableMapOfStringActQuickModelAdapter.toJson(writer, value.collection)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ActQuickMapModel)"
    }
}
