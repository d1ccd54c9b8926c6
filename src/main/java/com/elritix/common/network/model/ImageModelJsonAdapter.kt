/*
 * Converts ImageModel to and from JSON for Moshi. fromJson records in a bit mask which keys were
 * present and hands that mask to the Kotlin defaults constructor, so absent fields keep their
 * declared defaults. The reflected constructor is looked up once and then cached.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("vert")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vert")

    @Volatile
    private var constructorRef: Constructor<ImageModel>? = null


    override fun toString(): String = "GeneratedJsonAdapter(${"ImageModel"})"

    /**
     * Index -1 from selectName is a key not listed in options; it is passed over without failing.
     */
    override fun fromJson(reader: JsonReader): ImageModel {
        var vert: String? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the empty default.
                    vert = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vert",
                        "vert",
                        reader
                    )
                    // This clears bit 0 for vert, so -1 becomes -2 and the constructor keeps the
                    // parsed value.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // Racing first calls may each look up the constructor, but each stores an equivalent one,
        // so the cache stays consistent.
        val localConstructor: Constructor<ImageModel> = constructorRef ?:
        ImageModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }

        // When vert was absent it is still null here, but bit 0 is still set, so the constructor
        // substitutes the empty default.
        return localConstructor.newInstance(vert, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ImageModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value_.vert)
        writer.endObject()
    }
}
