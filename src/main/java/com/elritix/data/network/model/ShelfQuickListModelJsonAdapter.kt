/*
 * Converts ShelfQuickListModel to and from a JSON object with "data" and "total" members, passing
 * each value to a Moshi adapter for its type. fromJson records in a bit mask which members
 * appeared, then builds the model through a cached defaults constructor, so absent members keep
 * their declared defaults. toJson always writes both members.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShelfQuickListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShelfQuickListModel>() {
    /**
     * selectName maps "data" to 0, "total" to 1 and any other name to -1, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    private val listOfPopupActModelAdapter: JsonAdapter<List<PopupActModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PopupActModel::class.java),
            emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<ShelfQuickListModel>? = null

    /**
     * Capacity 41 is the exact length of "GeneratedJsonAdapter(ShelfQuickListModel)".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ShelfQuickListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ShelfQuickListModel {
        // Starts at 0 rather than null because the constructor's int parameter is primitive and
        // cannot receive null when "total" is absent.
        var total: Int? = 0
        reader.beginObject()
        var data: List<PopupActModel>? = null
        // A set bit tells the constructor to use that parameter's default: bit 0 for data, bit 1
        // for total.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfPopupActModelAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data", "data", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                    // For input {"total":5} only bit 1 is cleared, so mask0 ends at -3 and data
                    // falls back to an empty list.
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
            ?: ShelfQuickListModel::class.java.getDeclaredConstructor(List::class.java,
                kotlin.Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(data, total, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ShelfQuickListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPopupActModelAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
