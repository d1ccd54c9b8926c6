/*
 * Maps ShelfSyncModel to and from a JSON object with the keys save, del and hidden. fromJson
 * decodes each key it finds and clears one mask bit per key. It then calls a cached reflective
 * constructor that applies defaults for the remaining keys. toJson writes all three keys in a
 * fixed order. save and del share one nullable array adapter, while hidden uses a non-null Int
 * adapter.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * ShelfSyncModelJsonAdapter(moshi = moshi)
 * ```
 */
class ShelfSyncModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShelfSyncModel>() {

    private val options = JsonReader.Options.of("save", "del", "hidden")

    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java, emptySet(), "save")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hidden")

    /**
     * Looked up once and then reused; volatile so the cached reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ShelfSyncModel>? = null

    override fun fromJson(reader: JsonReader): ShelfSyncModel {
        var save: IntArray? = null
        var del: IntArray? = null
        // Placeholder only; it is ignored while bit 2 is still set.
        var hidden: Int = 0
        // A set bit tells the defaults constructor to use the default for that parameter
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null and a missing key both end as null here, since the default for
                    // save is also null.
                    save = nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    del = nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null here throws instead of falling back to 0.
                    hidden = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "hidden",
                            "hidden",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The slots are the two arrays, the Int hidden, the Int mask and the null marker, in that
        // order. For example, input with only hidden present gives mask 0xfffffffb, so hidden is
        // taken as read and save and del use their null defaults.
        val localConstructor: Constructor<ShelfSyncModel> = this.constructorRef
            ?: ShelfSyncModel::class.java.getDeclaredConstructor(
                IntArray::class.java,
                IntArray::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            save,
            del,
            hidden,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShelfSyncModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("save")
        nullableIntArrayAdapter.toJson(writer, value_.save)
        writer.name("del")
        nullableIntArrayAdapter.toJson(writer, value_.del)
        writer.name("hidden")
        intAdapter.toJson(writer, value_.hidden)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the result.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ShelfSyncModel").append(')')
    }
}
