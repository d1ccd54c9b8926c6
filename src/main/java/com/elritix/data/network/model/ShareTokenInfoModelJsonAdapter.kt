/*
 * Moshi adapter for ShareTokenInfoModel's single "url" field. fromJson reads the object, skips
 * every other key, and passes the value with a one-bit mask to the synthetic constructor, which
 * fills the declared default when "url" was absent. The constructor is looked up on first use and
 * kept in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareTokenInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShareTokenInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<ShareTokenInfoModel>? = null

    /**
     * 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for "ShareTokenInfoModel", 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ShareTokenInfoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ShareTokenInfoModel {
        // Stays null when "url" is absent; the constructor then ignores it because bit 0 of the
        // mask is still set.
        var url: String? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for "url" throws instead of becoming the default.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<ShareTokenInfoModel>? = constructorRef
        if (localConstructor == null) {
            localConstructor = ShareTokenInfoModel::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // Reading {"url":"x"} leaves mask -2 and passes "x"; reading {} passes null with mask -1,
        // and the constructor puts in the default.
        return localConstructor!!.newInstance(url, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ShareTokenInfoModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        // The url is always written, even when it is empty.
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
