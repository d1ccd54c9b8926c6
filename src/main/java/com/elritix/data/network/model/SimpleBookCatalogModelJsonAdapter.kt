/*
 * Maps SimpleBookCatalogModel to and from a JSON object whose "data" array holds
 * SimpleChapterModel values and whose "total" is an int. Reading clears a mask bit for each member
 * found, then calls the defaults constructor, which is looked up once and kept in constructorRef,
 * so missing members become an empty list or 0. Writing emits both members in a fixed order and
 * rejects a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimpleBookCatalogModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimpleBookCatalogModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    private val listOfSimpleChapterModelAdapter: JsonAdapter<List<SimpleChapterModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SimpleChapterModel::class.java),
            emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    /**
     * Volatile makes a constructor stored by one thread visible to others; a race at worst repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SimpleBookCatalogModel>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SimpleBookCatalogModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SimpleBookCatalogModel {
        // Must hold a non-null Int because it is unboxed into a primitive parameter even when the
        // mask says to ignore it.
        var total: Int? = 0
        reader.beginObject()
        var data: List<SimpleChapterModel>? = null
        // -1 sets every bit, so every parameter starts out defaulted.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfSimpleChapterModelAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data", "data", reader)
                    }
                    // Clearing bit 0 makes the constructor use the parsed data; {"data":[]} leaves
                    // mask0 at -2, so total defaults to 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        // A JSON null for total fails here rather than falling back to 0.
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = this.constructorRef
            ?: SimpleBookCatalogModel::class.java.getDeclaredConstructor(List::class.java,
                kotlin.Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(data, total, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SimpleBookCatalogModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfSimpleChapterModelAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
