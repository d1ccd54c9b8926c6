/*
 * Converts between RewardTopThreeModel and a JSON object with the keys list, reward_num and
 * fuzzy_reward_num, using one Moshi adapter per field type. Reading collects the fields that are
 * present and records in a bit mask which ones were found. It then builds the model through a
 * cached reflective constructor that takes the mask, so absent fields fall back to their parameter
 * defaults. Writing always emits all three keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardTopThreeModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardTopThreeModel>() {
    /**
     * Caches the reflective constructor lookup. Volatile makes a stored value visible to other
     * threads, and concurrent first calls at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<RewardTopThreeModel>? = null

    /**
     * Order matters here: selectName returns the index of the matched key, so cases 0, 1 and 2 in
     * fromJson stand for list, reward_num and fuzzy_reward_num.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "reward_num", "fuzzy_reward_num")

    private val listOfRewardTopThreeItemModelAdapter: JsonAdapter<List<RewardTopThreeItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                RewardTopThreeItemModel::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "rewardNum")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fuzzyRewardNum")

    override fun fromJson(reader: JsonReader): RewardTopThreeModel {
        var rewardNum: Int? = 0
        reader.beginObject()
        var list: List<RewardTopThreeItemModel>? = null
        var fuzzyRewardNum: String? = null
        // Each cleared bit tells the defaults constructor that the value was read from JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of counting as absent; only a missing
                    // key leaves its mask bit set.
                    list = listOfRewardTopThreeItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                            "list", reader)
                    // Clears bit 0 for list; bit 1 is reward_num and bit 2 is fuzzy_reward_num. If
                    // only reward_num is read, mask0 ends as 0xfffffffd, so bits 0 and 2 stay set
                    // and the constructor supplies defaults for list and fuzzyRewardNum.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rewardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardNum", "reward_num",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    fuzzyRewardNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fuzzyRewardNum",
                            "fuzzy_reward_num", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature must match the Kotlin defaults constructor: the three properties, then an
        // int mask, then the marker type. The trailing null passed to newInstance fills the marker
        // slot.
        val localConstructor: Constructor<RewardTopThreeModel> = this.constructorRef
                ?: RewardTopThreeModel::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                list,
                rewardNum,
                fuzzyRewardNum,
                mask0,
                null
        )
    }

    /**
     * A null model throws instead of being written as JSON null; callers that need null support
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RewardTopThreeModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfRewardTopThreeItemModelAdapter.toJson(writer, value.list)
        writer.name("reward_num")
        intAdapter.toJson(writer, value.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value.fuzzyRewardNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "RewardTopThreeModel" + ")"
}
