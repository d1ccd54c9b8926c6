/*
 * Converts GenreModel to and from JSON objects with the keys name, target_class_id, class_type and
 * image_url. fromJson accepts keys in any order and skips unknown ones. It records in a bitmask
 * which of the four fields were present, then builds the object through a reflectively found
 * constructor that fills every absent field with its declared default. toJson always writes all
 * four keys in a fixed order. The constructor is cached in a volatile field after its first
 * lookup, so later parses skip the reflection.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenreModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenreModel>() {
    /**
     * selectName returns a position in this list, so the order here must match the 0..3 branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "target_class_id", "class_type", "image_url")

    /**
     * A single String adapter is shared by name, target_class_id and image_url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "classType")

    /**
     * Volatile makes a constructor found on one thread visible to other threads. Two concurrent
     * first calls may both look it up, and each gets an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GenreModel>? = null

    override fun fromJson(reader: JsonReader): GenreModel {
        var name: String? = null
        var targetClassId: String? = null
        var classType: Int? = 0
        var imageUrl: String? = null
        // All bits start set, meaning every parameter takes its default, and each key that is read
        // clears its own bit. For example, JSON holding only name and class_type clears bits 0 and
        // 2, which gives 0xfffffffa, so targetClassId and imageUrl become "".
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with a JSON null throws instead of using the default, because
                    // the property is non-null.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    targetClassId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "targetClassId", "target_class_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    classType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classType",
                            "class_type", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "imageUrl", "image_url", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // The name and value of an unrecognised key are both consumed, so extra fields
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup asks for a constructor taking the four values, the default bitmask and a
        // marker parameter, and the marker is passed as null.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<GenreModel> = constructorRef ?: GenreModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // Any field whose bit is still set in mask gets its declared default, so a leftover null
        // or 0 in the locals never reaches the object.
        return localConstructor.newInstance(
                name,
                targetClassId,
                classType,
                imageUrl,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: GenreModel?) {
        // A null model is rejected here, so nullable values need the adapter wrapped with nullSafe
        // to produce a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, even one that equals its default.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        stringAdapter.toJson(writer, value.targetClassId)
        writer.name("class_type")
        intAdapter.toJson(writer, value.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GenreModel").append(')')
    }
}
