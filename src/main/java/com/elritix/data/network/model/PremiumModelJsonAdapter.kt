/*
 * Reads and writes a PremiumModel as a JSON object with eleven keys, using Moshi. fromJson walks
 * the object and matches each key against options to pick a branch. Each branch decodes the value
 * with the shared Int or String adapter and clears one bit of a mask. It then calls PremiumModel's
 * defaults constructor by reflection, caching it in constructorRef, and passes the mask so that
 * any key absent from the JSON leaves its parameter to the Kotlin default. toJson writes every
 * property back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PremiumModelJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumModel>() {

    /**
     * selectName returns a key's position in this list, and each branch of fromJson and each mask
     * bit is tied to that position, so reordering or inserting keys here means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "premium_coin",
        "premium_remain",
        "premium_create",
        "premium_end",
        "type",
        "status",
        "desc",
        "action_name",
        "action",
        "book_name"
    )

    /**
     * One adapter decodes and encodes all six Int properties; the "id" argument does not limit it
     * to that key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "id"
    )

    /**
     * Shared by all five String properties, not only type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    @Volatile
    private var constructorRef: Constructor<PremiumModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PremiumModel)"
    }

    /**
     * Absent keys leave their local at 0 or null; those values still reach the constructor but are
     * ignored there because the key's mask bit stays set. Example: JSON with only id and type
     * clears bit 0 (0x1) and bit 5 (0x20), giving mask 0xFFFFFFDE, so the other nine parameters
     * take their defaults. A repeated key overwrites the earlier value, and its bit simply stays
     * cleared.
     */
    override fun fromJson(reader: JsonReader): PremiumModel {
        var id = 0
        var premiumCoin = 0
        var premiumRemain = 0
        var premiumCreate = 0
        var premiumEnd = 0
        var type: String? = null
        var status = 0
        var desc: String? = null
        var buttonText: String? = null
        var action: String? = null
        var bookName: String? = null

        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader on the next key.
                    reader.skipValue()
                }
                0 -> {
                    // A null result for any key throws through Util.unexpectedNull, which names
                    // both the property and the JSON key, instead of falling back to the default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    // 0xfffffffe is ~1, so this clears bit 0 for id; each later branch clears the
                    // bit that matches its own index.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    premiumCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coin", "premium_coin", reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    premiumRemain = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "remain", "premium_remain", reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    premiumCreate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createTime", "premium_create", reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    premiumEnd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endTime", "premium_end", reader
                    )
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status", reader
                    )
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buttonText", "action_name", reader
                    )
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "action",
                        "action", reader
                    )
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookName",
                        "book_name", reader
                    )
                    // Bit 10 is the last one used; bits 11 to 31 stay set and match no parameter.
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The types must list the eleven parameters in declaration order, then the Int mask
            // and the marker, exactly as the defaults constructor declares them, or
            // getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            localConstructor = PremiumModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // Arguments follow the same order as the lookup above; the trailing null fills the marker
        // slot.
        return localConstructor.newInstance(
            id,
            premiumCoin,
            premiumRemain,
            premiumCreate,
            premiumEnd,
            type,
            status,
            desc,
            buttonText,
            action,
            bookName,
            mask,
            null
        )
    }

    /**
     * Writes all eleven keys every time, including values equal to their defaults, under the same
     * keys that fromJson accepts.
     */
    override fun toJson(writer: JsonWriter, value: PremiumModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("premium_coin")
        intAdapter.toJson(writer, value.premiumCoin)

        writer.name("premium_remain")
        intAdapter.toJson(writer, value.premiumRemain)

        writer.name("premium_create")
        intAdapter.toJson(writer, value.premiumCreate)

        writer.name("premium_end")
        intAdapter.toJson(writer, value.premiumEnd)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)

        writer.name("action")
        stringAdapter.toJson(writer, value.action)

        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)

        writer.endObject()
    }
}
