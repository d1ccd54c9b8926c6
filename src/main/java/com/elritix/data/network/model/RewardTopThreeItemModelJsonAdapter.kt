/*
 * Converts between JSON objects and RewardTopThreeItemModel. fromJson records each recognised key
 * in a local and clears that key's mask bit. It then builds the object through a cached reflective
 * constructor, so keys missing from the JSON keep RewardTopThreeItemModel's defaults. toJson emits
 * all four keys in a fixed order, using the Int and String adapters taken from the given Moshi.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardTopThreeItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<RewardTopThreeItemModel>() {

    /**
     * selectName returns 0 to 3 by position in this list and -1 for any other name; these
     * positions are also the mask bit numbers.
     */
    private val options =
        JsonReader.Options.of("num", "user_id", "avatar_url", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "num"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "avatarUrl"
    )

    @Volatile
    private var constructorRef: Constructor<RewardTopThreeItemModel>? = null

    override fun fromJson(reader: JsonReader): RewardTopThreeItemModel {
        var num: Int = 0
        var userId: Int = 0
        var avatarUrl: String? = null
        var name: String? = null
        // A cleared bit marks a parameter read from JSON; set bits take the constructor's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws through Util.unexpectedNull rather than using
                    // the default; a repeated key keeps its last value.
                    num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "num", "num", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "user_id", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    avatarUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatarUrl", "avatar_url", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unrecognised keys are skipped whole, so parsing continues at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<RewardTopThreeItemModel> = this.constructorRef
            ?: RewardTopThreeItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: {"num":1,"name":"a"} clears bits 0 and 3, giving mask0 0xfffffff6, so userId
        // becomes 0 and avatarUrl the empty string; the trailing null is the marker argument.
        return localConstructor.newInstance(num, userId, avatarUrl, name, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RewardTopThreeItemModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 45 is the exact length: 21 characters for GeneratedJsonAdapter(, 23 for
     * RewardTopThreeItemModel and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RewardTopThreeItemModel")
            .append(')')
    }
}
