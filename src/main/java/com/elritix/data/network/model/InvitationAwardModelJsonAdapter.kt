/*
 * Converts InvitationAwardModel to and from a JSON object with the single key cash, which maps to
 * money. fromJson sets one mask bit when cash is present, and a reflectively found constructor
 * applies the default of 0 when it is not. toJson always writes cash.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InvitationAwardModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvitationAwardModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cash")

    /**
     * The Int adapter reads and writes the cash value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "money")

    /**
     * Volatile shares the cached constructor across threads.
     */
    @Volatile
    private var constructorRef: Constructor<InvitationAwardModel>? = null

    override fun fromJson(reader: JsonReader): InvitationAwardModel {
        var money: Int? = 0
        // If cash never appears, mask stays -1, bit 0 remains set and money defaults to 0. If cash
        // is read, mask becomes 0xfffffffe (-2) and the parsed value is used.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for cash throws instead of defaulting.
                    money = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("money", "cash",
                            reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Any key other than cash is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor signature is the money value, the bitmask and a marker that receives
        // null.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<InvitationAwardModel> = constructorRef ?:
                InvitationAwardModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it }
        return localConstructor.newInstance(
                money,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: InvitationAwardModel?) {
        // toJson rejects null, so nullSafe is needed to emit a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cash")
        intAdapter.toJson(writer, value.money)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("InvitationAwardModel").append(')')
    }
}
