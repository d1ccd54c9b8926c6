/*
 * Reads and writes DailyRewardsModel as a JSON object with the keys reward and premium_name, both
 * handled by one String adapter. fromJson tracks which keys appeared in a two-bit mask and passes
 * it to the Kotlin defaults constructor. That constructor is looked up by reflection on first use
 * and cached, and absent keys take the model's declared defaults. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DailyRewardsModelJsonAdapter(moshi: Moshi) : JsonAdapter<DailyRewardsModel>() {
    @Volatile
    private var constructorRef: Constructor<DailyRewardsModel>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("reward", "premium_name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reward")

    override fun fromJson(reader: JsonReader): DailyRewardsModel {
        reader.beginObject()
        // Stays null when the key is missing; the bit left set in the mask then makes the
        // constructor ignore this null and apply the default.
        var reward: String? = null
        var premiumName: String? = null
        // Each cleared bit marks a property read from JSON; set bits make the constructor use its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reward = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("reward", "reward", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    premiumName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("premiumName", "premium_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"reward":"x"} clears only bit 0, leaving mask0 as 0xfffffffe, so premiumName
        // gets its default.
        val localConstructor: Constructor<DailyRewardsModel> = this.constructorRef
                ?: DailyRewardsModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the looked-up signature: the two strings, then the mask, then null for
        // the marker.
        return localConstructor.newInstance(
                reward,
                premiumName,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, model: DailyRewardsModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        stringAdapter.toJson(writer, model.reward)
        writer.name("premium_name")
        stringAdapter.toJson(writer, model.premiumName)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(39).append("GeneratedJsonAdapter(").append("DailyRewardsModel").append(')').toString()
}
