/*
 * Converts between a JSON object with keys "title" and "data" and SubRecommendModel, using Moshi
 * adapters fetched once in the constructor. fromJson reads the keys in any order and records in a
 * bitmask which ones arrived. It then builds the model through the Kotlin synthetic defaults
 * constructor, which it finds by reflection and caches. toJson writes both keys back in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SubRecommendModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubRecommendModel>() {
    /**
     * selectName returns the position in this list, so 0 must stay "title" and 1 must stay "data"
     * to match the when branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")

    /**
     * The JSON key "data" feeds the recommends property, read as a List of StoreRecommendModel.
     */
    private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java),
            emptySet(), "recommends")

    @Volatile
    private var constructorRef: Constructor<SubRecommendModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"SubRecommendModel"})"

    override fun fromJson(reader: JsonReader): SubRecommendModel {
        var title: String? = null
        var recommends: List<StoreRecommendModel>? = null
        // Every bit starts set, which tells the constructor to use the default for that parameter,
        // and each key read clears its own bit. With only "data" present, mask0 ends as -1 and
        // 0xfffffffd = -3, so bit 0 stays set and title takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    title = stringAdapter.fromJson(reader)
                    // A title key that is present but JSON null throws instead of falling back to
                    // the default.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // recommends
                    recommends = listOfStoreRecommendModelAdapter.fromJson(reader)
                    if (recommends == null) {
                        throw Util.unexpectedNull("recommends", "data", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole unknown entry is consumed so the next hasNext and selectName see
                    // the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<SubRecommendModel> =
            this.constructorRef ?: SubRecommendModel::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The constructor is stored in a volatile field so later calls skip the reflective
                // lookup; concurrent first calls may each look it up and store it.
                this.constructorRef = it
            }
        // Absent values go in as null, and the constructor ignores any argument whose mask bit is
        // still set; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            title,
            recommends,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SubRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("data")
        listOfStoreRecommendModelAdapter.toJson(writer, value.recommends)
        writer.endObject()
    }
}
