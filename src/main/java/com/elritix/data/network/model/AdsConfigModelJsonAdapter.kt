/*
 * Moshi adapter that reads a JSON object with "update_time" and "ads" into AdsConfigModel and
 * writes it back. fromJson walks the keys once and records in a bit mask which of them it found.
 * It then builds the model through the synthetic constructor, which fills the Kotlin defaults of
 * properties whose bit is still set. That constructor is looked up by reflection on first use and
 * cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigModel>() {
    /**
     * Index 0 is update_time and index 1 is ads; the when branches and mask bits rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("update_time", "ads")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "updateTime")

    private val listOfAdConfigItemModelAdapter: JsonAdapter<List<AdConfigItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AdConfigItemModel::class.java),
            emptySet(), "ads"
        )

    @Volatile
    private var constructorRef: Constructor<AdsConfigModel>? = null

    /**
     * The capacity 36 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 14 for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AdsConfigModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AdsConfigModel {
        // The starting 0 is only a placeholder; when the key is absent, bit 0 stays set and the
        // constructor supplies the default instead.
        var updateTime: Int? = 0
        var ads: List<AdConfigItemModel>? = null
        // -1 has every bit set, meaning every property still takes its default until its key is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than the two options are skipped with their values, so extra
                    // server fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    updateTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updateTime", "update_time", reader)
                    // 0xfffffffe clears bit 0, so a JSON holding both keys ends with -1 & ~1 & ~2
                    // = -4.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ads = listOfAdConfigItemModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ads", "ads", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<AdsConfigModel>? = constructorRef
        if (localConstructor == null) {
            localConstructor = AdsConfigModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // With only "ads" present the mask is -2, so bit 0 is still set and updateTime takes its
        // declared default; the trailing null fills the marker parameter.
        return localConstructor!!.newInstance(updateTime, ads, mask0, null)
    }

    /**
     * Both keys are always written, and a null model is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AdsConfigModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_time")
        intAdapter.toJson(writer, value.updateTime)
        writer.name("ads")
        listOfAdConfigItemModelAdapter.toJson(writer, value.ads)
        writer.endObject()
    }
}
