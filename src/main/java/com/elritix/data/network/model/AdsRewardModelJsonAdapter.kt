/*
 * Reads and writes AdsRewardModel as a JSON object with the single integer key "reward", using
 * Moshi. fromJson records in a bit mask whether "reward" appeared. It passes that mask to the
 * class's default-argument constructor, which is found once by reflection and then cached, so an
 * absent key yields the model's declared default. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsRewardModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reward")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "reward")

    @Volatile
    private var constructorRef: Constructor<AdsRewardModel>? = null

    override fun fromJson(reader: JsonReader): AdsRewardModel {
        // Placeholder only: when the key is absent, bit 0 of the mask stays set and the
        // constructor ignores this value.
        var reward: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward",
                        "reward", reader)
                    // Clearing bit 0 tells the constructor the value was supplied, turning mask -1
                    // into 0xFFFFFFFE.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AdsRewardModel> =
            constructorRef ?:
        AdsRewardModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter slot.
        val `instance` = localConstructor.newInstance(reward, mask0, null)
        return `instance`
    }

    override fun toJson(writer: JsonWriter, value: AdsRewardModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AdsRewardModel").append(')')
    }
}
