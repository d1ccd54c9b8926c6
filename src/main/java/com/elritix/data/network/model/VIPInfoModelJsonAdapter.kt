/*
 * Converts between JSON objects and VIPInfoModel for Moshi. fromJson reads the object once and
 * matches each key against a fixed name table. For each known key it stores the value and clears
 * that field's bit in a mask. It then calls the Kotlin default-arguments constructor through
 * reflection, so any key that never arrived takes the class's own default. toJson writes all six
 * keys in a fixed order, and the reflective constructor is looked up on the first read and cached.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VIPInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<VIPInfoModel>() {
    /**
     * selectName returns an index into this list, and the when branches and mask bits below depend
     * on that order: index i pairs with constructor parameter i and with bit 1 shl i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_open", "desc",
        "expiry_time", "member_h5", "member_privilege_h5", "member_desc")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
        "isOpen")

    /**
     * This one String adapter serves desc and all three member_* keys; the name passed here does
     * not tie it to desc alone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(),
        "expiryTime")

    /**
     * Volatile so a constructor cached by one thread is seen by the others; two threads racing on
     * the first read may both do the lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<VIPInfoModel>? = null

    override fun fromJson(reader: JsonReader): VIPInfoModel {
        var isOpen: Boolean? = false
        var desc: String? = null
        var expiryTime: Int? = 0
        var memberH5: String? = null
        var memberPrivilegeH5: String? = null
        var memberDesc: String? = null
        // Bits still set in mask0 mark parameters that take the constructor's default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key ends in an exception naming both the property and the
            // JSON key, instead of falling back to a default. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpen",
                        "is_open", reader)
                    // 0xfffffffe clears bit 0, which stands for is_open. Each later branch clears
                    // the next bit, from 0xfffffffd for bit 1 up to 0xffffffdf for bit 5.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    expiryTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryTime",
                        "expiry_time", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    memberH5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberH5",
                        "member_h5", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    memberPrivilegeH5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberPrivilegeH5",
                        "member_privilege_h5", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    memberDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberDesc",
                        "member_desc", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is the synthetic constructor Kotlin emits for default arguments: the six values,
        // then the int mask, then a marker parameter that is passed as null.
        val localConstructor: Constructor<VIPInfoModel> = this.constructorRef
            ?: VIPInfoModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // For example, input with only desc and expiry_time leaves mask0 = 0xfffffff9. Bits 0, 3,
        // 4 and 5 stay set, so the false and nulls passed in those slots are discarded in favour
        // of VIPInfoModel's defaults.
        return localConstructor.newInstance(
            isOpen,
            desc,
            expiryTime,
            memberH5,
            memberPrivilegeH5,
            memberDesc,
            mask0,
            null
        )
    }

    /**
     * Every key is written, including ones that equal their defaults, so the output object always
     * has six names.
     */
    override fun toJson(writer: JsonWriter, value: VIPInfoModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value.expiryTime)
        writer.name("member_h5")
        stringAdapter.toJson(writer, value.memberH5)
        writer.name("member_privilege_h5")
        stringAdapter.toJson(writer, value.memberPrivilegeH5)
        writer.name("member_desc")
        stringAdapter.toJson(writer, value.memberDesc)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VIPInfoModel").append(')')
    }
}
