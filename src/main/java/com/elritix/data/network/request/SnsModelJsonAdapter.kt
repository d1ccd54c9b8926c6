/*
 * Reads and writes SnsModel as a JSON object with the single string key sns_platform. fromJson
 * records in a bit mask whether the key was seen. It then builds the model through a cached
 * reflective defaults constructor, so a missing key leaves the property at its default. toJson
 * always writes the key.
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
 * SnsModelJsonAdapter(moshi = moshi)
 * ```
 */
class SnsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SnsModel>() {

    private val options = JsonReader.Options.of("sns_platform")

    /**
     * Non-null String adapter: a JSON null for sns_platform throws in fromJson, and the error
     * names both the property and the key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "snsPlatform")

    @Volatile
    private var constructorRef: Constructor<SnsModel>? = null

    override fun fromJson(reader: JsonReader): SnsModel {
        // Left null when the key is absent; bit 0 then stays set, so the constructor ignores this
        // null and uses the default.
        var snsPlatform: String? = null
        // A set bit tells the defaults constructor to use the default for that parameter
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    snsPlatform = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("snsPlatform", "sns_platform", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Cached in constructorRef after the first lookup, so later calls skip the reflection.
        val localConstructor: Constructor<SnsModel> = this.constructorRef ?: SnsModel::class.java.getDeclaredConstructor(
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        return localConstructor.newInstance(snsPlatform, mask0, null)
    }

    /**
     * Throws on null input rather than writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SnsModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sns_platform")
        stringAdapter.toJson(writer, value_.snsPlatform)
        writer.endObject()
    }

    /**
     * 30 equals the length of GeneratedJsonAdapter(SnsModel).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("SnsModel").append(')')
    }
}
