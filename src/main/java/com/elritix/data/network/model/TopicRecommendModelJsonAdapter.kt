/*
 * Converts between TopicRecommendModel and a JSON object with "title" and "data" keys. fromJson
 * decodes each known key with a delegate adapter and marks it as seen in a bitmask. It then builds
 * the model through a reflected constructor that is looked up once and cached. toJson writes both
 * fields back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopicRecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopicRecommendModel>() {
    /**
     * Volatile so a constructor found on one thread is visible to others; two racing threads at
     * worst each do the lookup once.
     */
    @Volatile
    private var constructorRef: Constructor<TopicRecommendModel>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("title", "data")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StoreRecommendModel::class.java
            ), emptySet(), "data"
        )

    override fun fromJson(reader: JsonReader): TopicRecommendModel {
        reader.beginObject()
        // Each property read clears its bit, so the constructor keeps defaults only for missing ones.
        var constructorMask = -1
        var title: String? = null
        var data: List<StoreRecommendModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    // Bit 0 tracks title, and -1 and 0xfffffffe gives -2. If only "title" appears,
                    // bit 1 stays set and data comes from its default; a repeated key simply
                    // overwrites the earlier value.
                    constructorMask = constructorMask and 0xfffffffe.toInt()
                }
                1 -> {
                    data = listOfStoreRecommendModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data", "data", reader)
                    constructorMask = constructorMask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Both name and value are consumed so the reader stays aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<TopicRecommendModel> = this.constructorRef
            ?: TopicRecommendModel::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask and a null marker follow the properties; any property whose bit is still set
        // gets its default, although its local here is null.
        return localConstructor.newInstance(title, data, constructorMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: TopicRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("title")
            stringAdapter.toJson(writer, value_.title)
            name("data")
            listOfStoreRecommendModelAdapter.toJson(writer, value_.data)
        }
        writer.endObject()
    }

    /**
     * 41 is 21 characters for the prefix, 19 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TopicRecommendModel").append(')')
    }
}
