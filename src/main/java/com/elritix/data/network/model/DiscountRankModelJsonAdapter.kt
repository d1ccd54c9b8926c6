/*
 * Converts between JSON objects and DiscountRankModel with Moshi, mapping six snake_case keys to
 * constructor parameters. fromJson walks the object's keys, decodes each known value with a shared
 * Int or String adapter, and records in a bitmask which keys were present. It then builds the
 * model through the class's default-argument constructor, found by reflection on first use and
 * cached, so absent keys take the constructor's defaults. toJson writes every property back under
 * its key in a fixed order. The options table and both delegate adapters are set once in the
 * constructor and only read afterwards.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountRankModelJsonAdapter : JsonAdapter<DiscountRankModel> {

    constructor(moshi: Moshi) : super() {
        // The order of these names fixes the indices selectName returns below, so the when
        // branches and the mask bits depend on it; inserting a name shifts every later case.
        this.options = JsonReader.Options.of(
            "reduction_coin", "reduction_chapter", "date", "user_id", "site_id", "user_nick"
        )
        // One Int adapter is shared by all four integer keys, and the String adapter below by both
        // text keys.
        this.intAdapter = moshi.adapter(Int::class.java, emptySet(), "reductionCoin")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "date")
    }

    /**
     * Holds the reflective constructor once it has been looked up; volatile so a value stored by
     * one thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DiscountRankModel>? = null

    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>
    private val intAdapter: JsonAdapter<Int>

    override fun toString(): String = "GeneratedJsonAdapter(DiscountRankModel)"

    override fun fromJson(reader: JsonReader): DiscountRankModel {
        reader.beginObject()
        var reductionCoin: Int = 0
        var reductionChapter: Int = 0
        var date: String? = null
        var userId: Int = 0
        var siteId: Int = 0
        var userNick: String? = null
        // A cleared bit marks a parameter read from JSON; set bits make the constructor use its default.
        var mask: Int = 0xFFFFFFFF.toInt()
        // selectName gives the index of a matching key in options, or -1 for any other key; a
        // repeated key overwrites the earlier value, and its bit is already cleared.
        while (reader.hasNext()) when (reader.selectName(this.options)) {
            0 -> {
                // A JSON null here throws instead of falling back to the default, because only an
                // absent key leaves the mask bit set.
                reductionCoin =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reductionCoin", "reduction_coin", reader
                    )
                mask = mask and 0xFFFFFFFEL.toInt() // = inv(1)
            }
            1 -> {
                reductionChapter =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reductionChapter", "reduction_chapter", reader
                    )
                mask = mask and 0xFFFFFFFDL.toInt() // = inv(2)
            }
            2 -> {
                date = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "date", "date", reader
                )
                mask = mask and 0xFFFFFFFBL.toInt() // = inv(4)
            }
            3 -> {
                userId =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "user_id", reader
                    )
                mask = mask and 0xFFFFFFF7L.toInt() // = inv(8)
            }
            4 -> {
                siteId =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "siteId", "site_id", reader
                    )
                mask = mask and 0xFFFFFFEFL.toInt() // = inv(16)
            }
            5 -> {
                userNick = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userNick", "user_nick", reader
                )
                mask = mask and 0xFFFFFFDFL.toInt() // = inv(32)
            }
            -1 -> {
                // Unknown keys are skipped together with their whole value, nested objects
                // included, so extra fields do not fail parsing.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The parameter list is the six properties, then the int mask and the marker type,
        // matching the constructor Kotlin emits for default arguments; a change to the model's
        // properties must change this list too.
        val localConstructor: Constructor<DiscountRankModel> = this.constructorRef
            ?: DiscountRankModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For input with only reduction_coin and date, mask ends as 0xFFFFFFFA: bits 1, 3, 4 and 5
        // stay set, so reductionChapter, userId, siteId and userNick come from the constructor's
        // defaults and the zero or null locals passed for them are ignored.
        return localConstructor.newInstance(
            reductionCoin,
            reductionChapter,
            date,
            userId,
            siteId,
            userNick,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscountRankModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written every time, even when a value equals its default, in the same
        // order as the options table.
        writer.beginObject()
        writer.name("reduction_coin")
        this.intAdapter.toJson(writer, value.reductionCoin)
        writer.name("reduction_chapter")
        this.intAdapter.toJson(writer, value.reductionChapter)
        writer.name("date")
        this.stringAdapter.toJson(writer, value.date)
        writer.name("user_id")
        this.intAdapter.toJson(writer, value.userId)
        writer.name("site_id")
        this.intAdapter.toJson(writer, value.siteId)
        writer.name("user_nick")
        this.stringAdapter.toJson(writer, value.userNick)
        writer.endObject()
    }
}
