/*
 * Converts between a JSON object with list and total keys and a PopupActListModel. fromJson reads
 * each known key through its adapter and clears that key's bit in mask0. It then builds the model
 * through the cached synthetic constructor, so absent keys fall back to emptyList() and 0. toJson
 * writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "LocalVariableName")
class PopupActListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupActListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "total")

    /**
     * Types.newParameterizedType builds List<PopupActModel> at runtime, so Moshi supplies a list
     * adapter that parses each element with the PopupActModel adapter.
     */
    private val listOfPopupActModelAdapter: JsonAdapter<List<PopupActModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PopupActModel::class.java),
            emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<PopupActListModel>? = null

    override fun fromJson(reader: JsonReader): PopupActListModel {
        var totalResult: Int?
        var listResult: List<PopupActModel>?
        var mask0 = -1
        reader.beginObject()
        var list: List<PopupActModel>? = null
        var total: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    listResult = listOfPopupActModelAdapter.fromJson(reader)
                    if (listResult == null) {
                        // A JSON null list throws instead of becoming the empty default; only a
                        // missing key gives emptyList().
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                    list = listResult
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    totalResult = intAdapter.fromJson(reader)
                    if (totalResult == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                    total = totalResult
                    // For example, a body with only total: 5 leaves mask0 at -1 and -3, which is
                    // -3. Bit 0 stays set, so the result is list = emptyList() and total = 5.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The reflected parameter types are the raw List class, the int total, then the int mask
        // and the marker.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor (includes default markers)
        @Suppress("RemoveExplicitTypeArguments")
        val localConstructorRef = this.constructorRef ?: PopupActListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructorRef.newInstance(
                list,
                total,
                mask0,
                null
        )
    }

    /**
     * Always writes both keys. A null model throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PopupActListModel?): Unit {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPopupActModelAdapter.toJson(writer, value.list)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    /**
     * 39 is the exact length of GeneratedJsonAdapter(PopupActListModel): 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PopupActListModel").append(')') }
}
