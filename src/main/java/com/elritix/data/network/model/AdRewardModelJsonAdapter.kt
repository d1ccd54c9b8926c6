/*
 * Converts AdRewardModel to and from JSON with Moshi, using the same bitmask scheme as
 * AdConfigModelJsonAdapter. fromJson clears a bit of mask0 for each key it reads. It then builds
 * the object through the cached synthetic default-argument constructor, so keys that are absent
 * take their declared defaults. toJson writes all seven keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdRewardModel>() {
    /**
     * Indices 0 to 6 match the when branches and the bits of mask0, in constructor parameter
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
    "desc",
    "reward",
    "props_reward",
    "msg",
    "is_update_version",
    "advertis_page")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    /**
     * Only isUpdate uses this adapter; the other six properties share intAdapter and
     * stringAdapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isUpdate")

    @Volatile
    private var constructorRef: Constructor<AdRewardModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdRewardModel").append(')') }

    override fun fromJson(reader: JsonReader): AdRewardModel {
        // This 0 is only a placeholder for the primitive parameter; if code is absent, its bit
        // stays set and the constructor supplies -1, not 0.
        var code: Int? = 0
        var desc: String? = null
        var reward: Int? = 0
        var propsReward: Int? = 0
        var msg: String? = null
        var isUpdate: Boolean? = false
        var page: String? = null
        // Every bit starts set, meaning every parameter uses its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                      code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                          reader)
                      // For a body with only code 0 and msg "ok", bits 0 and 4 are cleared and
                      // mask0 becomes 0xffffffee; code is 0, msg is "ok", and the other five take
                      // defaults.
                      mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                      desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                          "desc", reader)
                      mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                      reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward",
                          "reward", reader)
                      mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                      propsReward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                          "props_reward", "props_reward", reader)
                      mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                      msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
                          reader)
                      mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                      // A JSON null here raises an exception instead of yielding false.
                      isUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                          "isUpdate", "is_update_version", reader)
                      mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                      page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page",
                          "advertis_page", reader)
                      mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                      // Unknown name, skip.
                      reader.skipName()
                      // The value of an unknown key is skipped together with its name.
                      reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types follow declaration order, then the int mask and the marker class;
        // the result is cached so later calls skip the lookup.
        val localConstructor: Constructor<AdRewardModel> = this.constructorRef ?:
            AdRewardModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // The final null fills the marker slot.
        return localConstructor.newInstance(
            code,
            desc,
            reward,
            propsReward,
            msg,
            isUpdate,
            page,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AdRewardModel?) {
        if (value == null) {
            // Null models are refused; wrap the adapter with nullSafe() to allow them.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in declaration order, including those that hold their
        // defaults.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.name("props_reward")
        intAdapter.toJson(writer, value.propsReward)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("is_update_version")
        booleanAdapter.toJson(writer, value.isUpdate)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.page)
        writer.endObject()
    }
}
