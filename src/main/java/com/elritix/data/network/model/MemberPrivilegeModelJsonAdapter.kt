/*
 * Reads and writes MemberPrivilegeModel as a JSON object with the keys desc and icon, both
 * strings. Reading tracks the keys present in a bit mask and passes it to the cached synthetic
 * defaults constructor. That constructor keeps the empty-string default for any absent key. A
 * present key holding null throws instead. Writing always outputs desc then icon. The constructor
 * lookup happens once and is shared through a volatile field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NullableProblems", "DeprecatedCallableAddReplaceWith")
class MemberPrivilegeModelJsonAdapter(moshi: Moshi) : JsonAdapter<MemberPrivilegeModel>() {
    /**
     * Stays null until the first read stores the reflected constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MemberPrivilegeModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("desc", "icon")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    override fun fromJson(reader: JsonReader): MemberPrivilegeModel {
        reader.beginObject()
        var desc: String? = null
        var icon: String? = null
        // A bit stays set for each field that was not read, so the model's default is used.
        var mask0 = -1
        while (reader.hasNext()) {
            // Other results need no branch because selectName with these options only returns 0, 1
            // or -1.
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated desc key overwrites the earlier value, and clearing the same bit
                    // again changes nothing.
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    // Bit 0 stands for desc and bit 1 for icon. A body with both keys leaves the
                    // mask at 0xfffffffc, which is -4, so neither default is used.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup names both String parameters, then the Int mask and the marker type, and null
        // fills the marker slot at call time.
        val localConstructor: Constructor<MemberPrivilegeModel> = this.constructorRef
            ?: MemberPrivilegeModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
                desc,
                icon,
                mask0,
                null
        )
    }

    /**
     * Both fields are non-null strings, so the output never contains a JSON null for them.
     */
    override fun toJson(writer: JsonWriter, value: MemberPrivilegeModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    /**
     * 42 is the length of GeneratedJsonAdapter(MemberPrivilegeModel).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MemberPrivilegeModel").append(')')
    }
}
