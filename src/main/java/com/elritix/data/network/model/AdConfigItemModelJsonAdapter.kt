/*
 * Maps AdConfigItemModel to and from JSON objects, with refreshTime under refresh_time and adId
 * under ad_id. fromJson decodes each known key with a shared String or Int adapter, skips unknown
 * keys and clears one mask bit per key found. The mask, passed to the model's defaults-aware
 * constructor, decides which properties keep their declared defaults; toJson writes all five
 * properties back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [AdConfigItemModel]
 */
@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST")
class AdConfigItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigItemModel>() {

    /**
     * Index order here fixes both the when branches and the mask bit for each property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "display", "refresh_time", "ad_id", "type"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "display"
    )
    @Volatile
    private var constructorRef: Constructor<AdConfigItemModel>? = null

    override fun fromJson(reader: JsonReader): AdConfigItemModel {
        var id: String = ""
        var display: Int = 0
        var refreshTime: Int = 0
        var adId: String = ""
        // This placeholder 0 is only used when the type key is present; when it is absent, bit 4
        // stays set and the constructor gives the declared default 1, not 0.
        var type: Int = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    display = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("display", "display", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    refreshTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("refreshTime", "refresh_time", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    adId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adId", "ad_id", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Keys not listed in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AdConfigItemModel> =
            this.constructorRef ?: AdConfigItemModel::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that follows the mask.
        return localConstructor.newInstance(id, display, refreshTime, adId, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, model: AdConfigItemModel?) {
        // A null model is refused; nullable values need this adapter wrapped with nullSafe().
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, model.id)
        writer.name("display")
        intAdapter.toJson(writer, model.display)
        writer.name("refresh_time")
        intAdapter.toJson(writer, model.refreshTime)
        writer.name("ad_id")
        stringAdapter.toJson(writer, model.adId)
        writer.name("type")
        intAdapter.toJson(writer, model.type)
        writer.endObject()
    }

    /**
     * 39 equals the length of GeneratedJsonAdapter(AdConfigItemModel): 21 plus 17 plus 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdConfigItemModel").append(')')
    }
}
