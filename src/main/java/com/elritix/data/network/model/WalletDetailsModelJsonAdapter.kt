/*
 * Maps JSON objects with eight snake_case keys to and from WalletDetailsModel for Moshi. fromJson
 * reads keys in any order and skips unknown ones. For each known key it stores the value and
 * clears one bit of a mask. The mask then goes to the Kotlin default-arguments constructor, looked
 * up once by reflection and cached, which fills every unset slot with the class's default. toJson
 * writes all eight keys back in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletDetailsModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<WalletDetailsModel>() {
    /**
     * A key's position in this list is both its selectName result and its bit and constructor
     * index, from id at 0 to title at 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "target_id",
        "gold_num", "cash_num", "timeline", "client_time", "title")

    /**
     * One Int adapter handles all five Int keys, and one String adapter handles all three String
     * keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "goldNum")

    @Volatile
    private var constructorRef: Constructor<WalletDetailsModel>? = null

    override fun fromJson(reader: JsonReader): WalletDetailsModel {
        // A key that never arrives keeps its mask bit set, and the constructor then discards the
        // argument in that slot, so these starting values never reach the object.
        var id: Int? = 0
        var userId: Int? = 0
        var targetId: Int? = 0
        var goldNum: String? = null
        var cashNum: String? = null
        var timeline: Int? = 0
        var clientTime: Int? = 0
        var title: String? = null
        // Bits still set in mask0 mark parameters that take the constructor's default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known key throws an error naming the property and the key; it does
            // not fall back to 0 or "". When a key is repeated, the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    targetId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId",
                        "target_id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    goldNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goldNum",
                        "gold_num", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    cashNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cashNum",
                        "cash_num", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    timeline = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeline",
                        "timeline", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    clientTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientTime",
                        "client_time", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    // 0xffffff7f clears bit 7, the highest bit this class uses. Bits 8 to 31 stay
                    // set and play no part, because the constructor has only eight defaulted
                    // parameters.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup lists the eight property types in declaration order, then the int mask, then
        // Util.DEFAULT_CONSTRUCTOR_MARKER.
        val localConstructor: Constructor<WalletDetailsModel> = this.constructorRef
            ?: WalletDetailsModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // For example, {"id":5,"title":"x"} leaves mask0 = 0xffffff7e. Bits 1 to 6 remain set, so
        // userId, targetId, timeline and clientTime become 0, and goldNum and cashNum become "",
        // all taken from the class defaults.
        return localConstructor.newInstance(
            id,
            userId,
            targetId,
            goldNum,
            cashNum,
            timeline,
            clientTime,
            title,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WalletDetailsModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("target_id")
        intAdapter.toJson(writer, value.targetId)
        writer.name("gold_num")
        stringAdapter.toJson(writer, value.goldNum)
        writer.name("cash_num")
        stringAdapter.toJson(writer, value.cashNum)
        writer.name("timeline")
        intAdapter.toJson(writer, value.timeline)
        writer.name("client_time")
        intAdapter.toJson(writer, value.clientTime)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * 40 is the exact length of "GeneratedJsonAdapter(WalletDetailsModel)": 21 + 18 + 1
     * characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WalletDetailsModel").append(')')
    }
}
