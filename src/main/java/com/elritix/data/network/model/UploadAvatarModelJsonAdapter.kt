/*
 * Reads and writes UploadAvatarModel as a JSON object with "code", "desc" and "data" keys.
 * fromJson decodes known keys through an Int, a String and a nullable AvatarDataModel adapter and
 * skips the rest. It then passes a bitmask of absent keys to a cached reflected constructor, so
 * those properties get their declared defaults. toJson always emits all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UploadAvatarModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadAvatarModel>() {
    @Volatile
    private var constructorRef: Constructor<UploadAvatarModel>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")
    private val nullableAvatarDataModelAdapter: JsonAdapter<AvatarDataModel?> = moshi.adapter(AvatarDataModel::class.java, emptySet(), "avatarUrl")

    override fun fromJson(reader: JsonReader): UploadAvatarModel {
        reader.beginObject()
        // Each property read clears its bit, so the constructor keeps defaults only for missing ones.
        var constructorMask = -1
        // Placeholder only: when "code" is absent, its bit stays set and the constructor ignores
        // this 0.
        var code: Int = 0
        var desc: String? = null
        var data: AvatarDataModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // The bit is cleared before decoding; if decoding then throws, the mask is
                // discarded along with the failed call.
                constructorMask = constructorMask and 0xfffffffe.toInt()
                code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
            }
            1 -> {
                constructorMask = constructorMask and 0xfffffffd.toInt()
                desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
            }
            2 -> {
                constructorMask = constructorMask and 0xfffffffb.toInt()
                // An explicit JSON null is accepted here, unlike for code and desc, and it still
                // clears bit 2.
                data = nullableAvatarDataModelAdapter.fromJson(reader)
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<UploadAvatarModel> = this.constructorRef
            ?: UploadAvatarModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, AvatarDataModel::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: {"code":200} leaves the mask at -2, so bits 1 and 2 stay set; desc and data
        // take their defaults while code is 200.
        return localConstructor.newInstance(code, desc, data, constructorMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: UploadAvatarModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
        name("code")
        intAdapter.toJson(writer, value_.code)
        name("desc")
        stringAdapter.toJson(writer, value_.desc)
        name("data")
        nullableAvatarDataModelAdapter.toJson(writer, value_.data)
        }
        writer.endObject()
    }

    /**
     * 39 is 21 characters for the prefix, 17 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UploadAvatarModel").append(')')
    }
}
