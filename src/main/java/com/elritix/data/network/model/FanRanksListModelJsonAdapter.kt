/*
 * Converts FanRanksListModel to and from JSON with Moshi, using the keys list, reward_num and
 * fuzzy_reward_num. Reading fills local variables and clears one bit in an int mask for each key
 * it sees. It then builds the model through the Kotlin defaults constructor, so keys that are
 * absent take the class defaults. That constructor is found once by reflection and cached in
 * constructorRef. Writing emits all three keys in a fixed order through the same delegate
 * adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FanRanksListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FanRanksListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list", "reward_num",
      "fuzzy_reward_num")

  private val listOfBookRewardModelAdapter: JsonAdapter<List<BookRewardModel>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, BookRewardModel::class.java),
      emptySet(), "list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "rewardNum")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fuzzyRewardNum")

  @Volatile
  private var constructorRef: Constructor<FanRanksListModel>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FanRanksListModel").append(')')
      }

  override fun fromJson(reader: JsonReader): FanRanksListModel {
    // Every bit starts set, and any bit still set at the end tells the defaults constructor to use
    // the default for that parameter. For example, input with only reward_num clears bit 1 and
    // leaves 0xfffffffd, so list becomes an empty list and fuzzyRewardNum an empty string.
    var mask0 = -1
    reader.beginObject()
    var list: List<BookRewardModel>? = null
    var rewardNum: Int = 0
    var fuzzyRewardNum: String? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key; a repeated key is
      // read again and the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for this non-null property fails through Util.unexpectedNull,
          // which names both the Kotlin property and the JSON key.
          list = listOfBookRewardModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("list", "list", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rewardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardNum",
              "reward_num", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fuzzyRewardNum = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fuzzyRewardNum", "fuzzy_reward_num", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<FanRanksListModel> = this.constructorRef ?:
        FanRanksListModel::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
        String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        list,
        rewardNum,
        fuzzyRewardNum,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: FanRanksListModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfBookRewardModelAdapter.toJson(writer, value.list)
    writer.name("reward_num")
    intAdapter.toJson(writer, value.rewardNum)
    writer.name("fuzzy_reward_num")
    stringAdapter.toJson(writer, value.fuzzyRewardNum)
    writer.endObject()
  }
}
