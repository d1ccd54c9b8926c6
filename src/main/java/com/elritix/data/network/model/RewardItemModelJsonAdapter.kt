/*
 * Converts between JSON objects and RewardItemModel. fromJson reads recognised keys into locals
 * and clears one mask bit per key. It then calls the cached defaults-aware constructor, so absent
 * keys take the zero or empty-string defaults declared on RewardItemModel. toJson writes all five
 * properties back under their JSON names in a fixed order. One Int adapter and one String adapter
 * from the given Moshi serve both directions.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardItemModel>() {

    /**
     * Positions in this list are the indexes that selectName returns and also the bit numbers
     * cleared below, so the two must stay in step.
     */
    private val options =
        JsonReader.Options.of("prize_id", "desc", "value", "coin_name", "img")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "prize_id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "desc"
    )

    @Volatile
    private var constructorRef: Constructor<RewardItemModel>? = null

    override fun fromJson(reader: JsonReader): RewardItemModel {
        var prizeId: Int = 0
        var desc: String? = null
        var value: Int = 0
        var coinName: String? = null
        var img: String? = null
        // A cleared bit marks a parameter read from JSON; set bits take the constructor's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of these keys throws a Util.unexpectedNull error instead
                    // of falling back to the default; repeated keys overwrite earlier values.
                    prizeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prize_id", "prize_id", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc", "desc", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value_", "value", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    coinName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coin_name", "coin_name", reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    img = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "img", "img", reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types are the five properties, then the Int mask and the marker type,
        // matching the argument order passed to newInstance.
        val localConstructor: Constructor<RewardItemModel> = this.constructorRef
            ?: RewardItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: {"desc":"x","img":"y"} clears bits 1 and 4, so mask0 is 0xffffffed, and
        // prizeId, value and coinName become 0, 0 and the empty string.
        return localConstructor.newInstance(prizeId, desc, value, coinName, img, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RewardItemModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prize_id")
        // All five keys are always written, even when a value equals its default.
        intAdapter.toJson(writer, value.prizeId)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.name("coin_name")
        stringAdapter.toJson(writer, value.coinName)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 for GeneratedJsonAdapter(, 15 for RewardItemModel and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RewardItemModel").append(')')
    }
}
