/*
 * Converts between JSON objects and BookRewardModel instances for Moshi. fromJson matches each
 * known key through the options table, decodes its value with one of three shared adapters, and
 * clears one bit in a mask for each property it reads. It then builds the model through a
 * reflective constructor that takes that mask, so properties never seen keep the model's own
 * defaults. toJson writes all nine properties back under the same snake_case keys in a fixed
 * order, and the looked-up constructor is cached in a volatile field shared across calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookRewardModel>() {
    /**
     * Key order here fixes the indices selectName returns, so branch 0 is user_id through branch 8
     * for user_vip_type; reordering or inserting a key means renumbering both the branches and
     * their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "num",
        "cost_time",
        "avatar_url",
        "prize_desc",
        "name",
        "ranking",
        "user_vip_level",
        "user_vip_type"
    )

    /**
     * One adapter serves all five Int properties, on read and on write.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userID")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "costTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    /**
     * Filled on the first decode; volatile so other threads see the stored reference, and a race
     * only means the lookup runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<BookRewardModel>? = null

    override fun fromJson(reader: JsonReader): BookRewardModel {
        // These starting values are placeholders: when a key is absent its bit stays set and the
        // constructor ignores the value passed for it.
        var userID: Int = 0
        var num: Int = 0
        var costTime: Long = 0L
        var avatarUrl: String? = null
        var prizeDesc: String? = null
        var name: String? = null
        var ranking: Int = 0
        var userVipLevel: Int = 0
        var userVipType: Int = 0

        // Each cleared bit marks a property read from JSON; set bits make the constructor use its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result throws, naming both the property and the JSON key; a repeated
                    // key simply overwrites the earlier value.
                    userID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userID", "user_id", reader
                    )
                    // Each branch clears the bit matching its index, e.g. reading only user_id and
                    // ranking leaves mask 0xffffffbe, with bits 0 and 6 cleared.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "num", "num", reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    costTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "costTime", "cost_time", reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatarUrl", "avatar_url", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    prizeDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeDesc", "prize_desc", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    ranking = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ranking", "ranking", reader
                    )
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    userVipLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userVipLevel", "user_vip_level", reader
                    )
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    userVipType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userVipType", "user_vip_type", reader
                    )
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed name and value together so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter types must match the model's constructor exactly: the nine property types in
        // order, then an Int for the mask and the marker type; a mismatch fails with
        // NoSuchMethodException.
        val localConstructor: Constructor<BookRewardModel> = this.constructorRef ?: BookRewardModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Null strings reach the constructor only when their bit is still set, so the default
        // replaces them; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            userID,
            num,
            costTime,
            avatarUrl,
            prizeDesc,
            name,
            ranking,
            userVipLevel,
            userVipType,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BookRewardModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written unconditionally, so the output always carries all nine keys
        // even when they hold defaults.
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("cost_time")
        longAdapter.toJson(writer, value.costTime)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value.prizeDesc)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("ranking")
        intAdapter.toJson(writer, value.ranking)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.userVipLevel)
        writer.name("user_vip_type")
        intAdapter.toJson(writer, value.userVipType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookRewardModel)"
    }
}
