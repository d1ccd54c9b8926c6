/*
 * Converts BadgeItemModel to and from JSON through Moshi. fromJson walks the object once and skips
 * unknown keys. It sends each known key, by its options index, to the boolean, string or int
 * adapter and clears that key's bit in a mask. The values and mask then go to BadgeItemModel's
 * default-argument constructor, which is found by reflection on first use and cached. toJson
 * writes the four keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BadgeItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BadgeItemModel>() {

    /**
     * Indices 0 to 3 here match the when branches below; reordering this list without the branches
     * mixes up the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("show",
    "message",
    "multiparty",
    "unread_num")

    /**
     * This adapter is shared by show and multiparty.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "show")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "message")

    private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "unreadNum")

    @Volatile
    private var constructorRef: Constructor<BadgeItemModel>? = null

    override fun fromJson(reader: JsonReader): BadgeItemModel {
        // These starting values are placeholders; for any key not read, the constructor takes the
        // data class default instead.
        var show: Boolean = false
        var message: String? = null
        var multiparty: Boolean = false
        var unreadNum = 0
        // For example, {"message":"hi","extra":1} clears only bit 1, giving 0xfffffffd. The extra
        // key is skipped, and show, multiparty and unreadNum come out as false, false and 0 from
        // their defaults.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                                        // Unknown name, skip it.
                                        reader.skipName()
                                        reader.skipValue()
                }
                0 -> {
                                        // An explicit null throws rather than using the default,
                                        // and a repeated key overwrites the earlier value.
                                        show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show",
                                                "show", reader)
                                        mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                                        message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message",
                                                "message", reader)
                                        mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                                        multiparty = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("multiparty",
                                                "multiparty", reader)
                                        mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                                        unreadNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unreadNum",
                                                "unread_num", reader)
                                        mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor's signature is the four property types, an Int for the mask
        // and the marker.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<BadgeItemModel> = this.constructorRef ?:
        BadgeItemModel::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot.
        return localConstructor.newInstance(
                show,
                        message,
                        multiparty,
                        unreadNum,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: BadgeItemModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nothing is left out for being at its default: all four keys are written every time.
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value.show)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("multiparty")
        booleanAdapter.toJson(writer, value.multiparty)
        writer.name("unread_num")
        intAdapter.toJson(writer, value.unreadNum)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BadgeItemModel" + ")"
    }
}
