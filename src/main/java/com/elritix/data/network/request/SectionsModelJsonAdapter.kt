/*
 * Converts SectionsModel to and from a JSON object with the single key section_ids. fromJson reads
 * the array and marks it as found in a bit mask. It then builds the model through a cached
 * reflective defaults constructor, so a missing key leaves the empty default array. toJson always
 * writes the key.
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
 * SectionsModelJsonAdapter(moshi = moshi)
 * ```
 */
class SectionsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SectionsModel>() {

    private val options = JsonReader.Options.of("section_ids")

    /**
     * Non-null adapter: a JSON null for section_ids throws in fromJson rather than falling back to
     * the default.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "sections")

    @Volatile
    private var constructorRef: Constructor<SectionsModel>? = null

    override fun fromJson(reader: JsonReader): SectionsModel {
        // A set bit tells the defaults constructor to use the default for that parameter
        var mask0 = -1
        // Stays null when the key is absent; bit 0 then remains set and the constructor
        // substitutes the default.
        var sections: IntArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sections = intArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sections", "section_ids", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameters are the array, the mask and a null marker; with section_ids present the mask
        // is 0xfffffffe, otherwise it stays -1.
        val localConstructor: Constructor<SectionsModel> = this.constructorRef ?: SectionsModel::class.java.getDeclaredConstructor(
            IntArray::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        return localConstructor.newInstance(
            sections,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SectionsModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section_ids")
        intArrayAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    /**
     * 35 is the exact length of the string produced.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SectionsModel").append(')')
    }
}
