/*
 * Converts TagsSearchModel to and from a JSON object keyed book_tags, section, offset and limit.
 * fromJson accepts the keys in any order and tracks which ones appeared in a bit mask. It then
 * builds the object through Kotlin's default-argument constructor, looked up once by reflection
 * and cached, so absent keys keep the model's defaults. toJson writes all four keys in a fixed
 * order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagsSearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsSearchModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf("book_tags", "section", "offset", "limit"))

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tags")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "section")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "offset")

    /**
     * Threads that race on the first lookup each store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TagsSearchModel>? = null

    override fun fromJson(reader: JsonReader): TagsSearchModel {
        var tags: String? = null
        var section: Int? = null
        // Starts at 0 because the matching constructor parameter is a primitive int, which
        // reflection cannot fill with null.
        var offset: Int? = 0
        var limit: Int? = null
        // A bit stays set for each parameter that was absent, so the constructor uses its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    // For example, with only section and limit present the mask ends as
                    // 0xfffffff5, so tags and offset take their defaults. An explicit JSON null
                    // still clears its bit and is passed on as null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for offset fails with an error that names both the property and
                    // the key.
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offset",
                        "offset",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter order is the four properties, then the int mask, then the marker, which is
        // passed as null.
        val localConstructor: Constructor<TagsSearchModel> = this.constructorRef ?: TagsSearchModel::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaObjectType, Int::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            tags,
            section,
            offset,
            limit,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TagsSearchModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_tags")
        nullableStringAdapter.toJson(writer, value_.bookTags)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value_.section)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is the exact length built, 21 + 15 + 1.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("TagsSearchModel")
            append(')')
        }
    }
}
