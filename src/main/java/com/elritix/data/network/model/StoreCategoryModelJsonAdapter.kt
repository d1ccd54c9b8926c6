/*
 * Converts between JSON objects and StoreCategoryModel. fromJson maps four keys to properties and
 * notes each present key by clearing a bit in a mask. It builds the model through the Kotlin
 * default-argument constructor, so absent keys keep their defaults. toJson writes all four
 * properties back. A cached reflective constructor is the only state kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreCategoryModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCategoryModel>() {
    /**
     * Key order sets both the selectName index and the mask bit: name is bit 0 and class_type is
     * bit 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "target_class_id",
            "image_url", "class_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<StoreCategoryModel>? = null

    override fun fromJson(reader: JsonReader): StoreCategoryModel {
        var name: String? = null
        var id: String? = null
        var cover: String? = null
        var type = 0
        // With only name and class_type present, the mask ends as 0xfffffff6, so id and cover take
        // their empty-string defaults. Duplicate keys keep the last value read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // The error names property id but JSON key target_class_id, because the two
                    // differ.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "target_class_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover",
                            "image_url", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "class_type", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = constructorRef
        // Three String slots and the Int type come first, then the mask and the marker, matching
        // the synthetic default-argument constructor; the result is stored for later calls.
        val constructor = localConstructor ?: StoreCategoryModel::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // Nulls for absent strings are ignored because those mask bits remain set.
        return constructor.newInstance(name, id, cover, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: StoreCategoryModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.cover)
        writer.name("class_type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("StoreCategoryModel").append(')') }
}
