/*
 * Converts between a JSON object with one "payload" key and WechatPayModel, handing the nested
 * value to Moshi's adapter for WechatPaylDetailModel. fromJson records in a bitmask whether the
 * key appeared. It then builds the model through a reflected constructor that takes the payload,
 * the mask and a marker, and caches that constructor in constructorRef after the first lookup.
 * toJson always writes the payload key, even when its value is null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WechatPayModelJsonAdapter(moshi: Moshi) : JsonAdapter<WechatPayModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")
    /**
     * Nullable, so a JSON null payload is read as null instead of failing.
     */
    private val nullableWechatPaylDetailModelAdapter: JsonAdapter<WechatPaylDetailModel?> =
            moshi.adapter(WechatPaylDetailModel::class.java, emptySet(), "detail")

    @Volatile
    private var constructorRef: Constructor<WechatPayModel>? = null

    override fun fromJson(reader: JsonReader): WechatPayModel {
        var payload: WechatPaylDetailModel? = null
        // Bits still set mark parameters missing from the JSON; the synthetic constructor fills in their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    payload = nullableWechatPaylDetailModelAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe, so the parsed payload, even a null
                    // one, is used instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<WechatPayModel> = this.constructorRef
                ?: WechatPayModel::class.java.getDeclaredConstructor(WechatPaylDetailModel::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(payload, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: WechatPayModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        nullableWechatPaylDetailModelAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("WechatPayModel").append(')')
        }
    }
}
