/*
 * Reads and writes RankNameModel as a JSON object with the string keys type and name. fromJson
 * collects whichever keys appear and records in a bit mask which ones were absent. It then builds
 * the object through a cached reflective constructor that takes the two strings, the mask and a
 * marker. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankNameModel>() {

    /**
     * selectName returns a key's position in this list, so 0 means type and 1 means name; the when
     * branches and mask bits depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<RankNameModel>? = null

    override fun fromJson(reader: JsonReader): RankNameModel {
        var type: String? = null
        var name: String? = null
        // Each bit still set marks a field the defaults constructor fills in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here at once, so only a missing key, never a null value,
                    // falls back to what the constructor supplies.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up on first use and kept in constructorRef. Threads racing on
        // that first use each find an equivalent constructor, so either write serves.
        val localConstructor = constructorRef ?: RankNameModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // For {"name":"x"}, only bit 1 is cleared, leaving a mask of -3. Bit 0 stays set, so the
        // constructor replaces the null type.
        return localConstructor.newInstance(type, name, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RankNameModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RankNameModel)"
    }
}
