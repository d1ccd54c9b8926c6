/*
 * Converts GiftPackItemModel to and from JSON objects with the keys day, icon, id, num and
 * prize_id. fromJson reads the keys in any order and skips unknown ones. Each key that is found
 * clears one bit of a mask, and the mask goes to a reflectively found constructor that substitutes
 * declared defaults for the missing fields. toJson writes all five keys in a fixed order. The
 * constructor is looked up once and then kept in a volatile field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiftPackItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftPackItemModel>() {
    /**
     * The positions in this list (0 to 4) are the values selectName returns, so they must stay
     * aligned with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("day", "icon", "id", "num",
            "prize_id")

    /**
     * A single Int adapter serves day, id, num and prize_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "day")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "icon")

    /**
     * Volatile lets other threads see the cached constructor. Racing first lookups store
     * equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<GiftPackItemModel>? = null

    override fun fromJson(reader: JsonReader): GiftPackItemModel {
        var day: Int? = 0
        var icon: String? = null
        var id: Int? = 0
        var num: Int? = 0
        var prizeId: Int? = 0
        // Bits 0 to 4 stand for day, icon, id, num and prizeId, and a set bit means "use the
        // default". For example, {"id":7,"num":3} clears bits 2 and 3, which leaves 0xfffffff3, so
        // day, icon and prizeId become 0, "" and 0.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a present key throws, because none of the properties is
                    // nullable.
                    day = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day",
                            reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                            "icon", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num",
                            reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    prizeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeId",
                            "prize_id", reader)
                    // 0xffffffef clears bit 4, which belongs to prizeId.
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // An unknown key and its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes the five fields, the default bitmask and a marker argument that is
        // passed as null.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<GiftPackItemModel> = constructorRef ?:
                GiftPackItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The locals start at 0 or null, but fields whose bit is still set are replaced by their
        // declared defaults.
        return localConstructor.newInstance(
                day,
                icon,
                id,
                num,
                prizeId,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftPackItemModel?) {
        // toJson rejects null, and callers wanting a JSON null must use nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written unconditionally, including ones equal to their defaults.
        writer.beginObject()
        writer.name("day")
        intAdapter.toJson(writer, value.day)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("prize_id")
        intAdapter.toJson(writer, value.prizeId)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GiftPackItemModel").append(')')
    }
}
