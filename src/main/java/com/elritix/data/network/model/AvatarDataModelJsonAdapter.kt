/*
 * Reads and writes AvatarDataModel as a one-key JSON object. fromJson skips unknown keys and
 * records in a bit mask whether avatar_url was seen. It hands the value and mask to the class's
 * default-argument constructor, which is cached after the first reflective lookup.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvatarDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvatarDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options
        .of("avatar_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "avatarUrl")

    @Volatile
    private var constructorRef: Constructor<AvatarDataModel>? = null

    override fun fromJson(reader: JsonReader): AvatarDataModel {
        var avatarUrl: String? = null
        // Bit 0 stays set when avatar_url is missing: {} gives 0xffffffff, and the constructor
        // then uses the declared default "". Reading the key clears the mask to 0xfffffffe.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of falling back to the empty-string default.
                    avatarUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatarUrl",
                                "avatar_url", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<AvatarDataModel> = this.constructorRef ?:
                AvatarDataModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                avatarUrl,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: AvatarDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // avatar_url is always written, even when it is empty.
        writer.beginObject()
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AvatarDataModel" + ")"
    }
}
