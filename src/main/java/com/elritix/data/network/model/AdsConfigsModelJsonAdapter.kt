/*
 * Moshi adapter between AdsConfigsModel and a JSON object whose "update_time" is an Int and whose
 * "list" is a map of String to AdConfigModel; "list" fills the ads property. The read loop clears
 * one mask bit per key found, and the cached synthetic constructor applies the defaults of the
 * others. toJson writes both keys back under the same JSON names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsConfigsModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigsModel>() {
    /**
     * Index 0 is update_time and index 1 is list, matching the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("update_time", "list")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "updateTime")

    private val mutableMapOfStringAdConfigModelAdapter: JsonAdapter<MutableMap<String, AdConfigModel>> =
        moshi.adapter(
            Types.newParameterizedType(MutableMap::class.java, String::class.java, AdConfigModel::class.java),
            emptySet(), "ads"
        )

    @Volatile
    private var constructorRef: Constructor<AdsConfigsModel>? = null

    override fun fromJson(reader: JsonReader): AdsConfigsModel {
        var updateTime: Int? = 0
        var ads: MutableMap<String, AdConfigModel>? = null
        // A cleared bit marks a key that was read; the constructor fills in the defaults of the rest.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here throws, while a missing key only leaves the
                    // default.
                    updateTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updateTime", "update_time", reader)
                    // -2 equals 0xfffffffe, clearing bit 0 for updateTime; -3 below clears bit 1
                    // for ads, so both read gives -4.
                    mask0 = mask0 and -2
                }
                1 -> {
                    ads = mutableMapOfStringAdConfigModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ads", "list", reader)
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis reuses the cached constructor or looks it up once and stores it, the lookup
        // taking the two properties, the mask Int and the marker type.
        val localConstructor: Constructor<AdsConfigsModel> = this.constructorRef
            ?: AdsConfigsModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, MutableMap::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // A mask of -1 means neither key was seen, so both properties take their declared
        // defaults.
        return localConstructor.newInstance(updateTime, ads, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: AdsConfigsModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_time")
        intAdapter.toJson(writer, value.updateTime)
        writer.name("list")
        // The map is written under "list", the same name fromJson reads.
        mutableMapOfStringAdConfigModelAdapter.toJson(writer, value.ads)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdsConfigsModel)"
}
