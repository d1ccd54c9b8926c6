/*
 * Reads and writes RegisterModel as a flat JSON object with four string keys, sharing one Moshi
 * string adapter across all of them. fromJson walks the object and matches each key by its index
 * in options. It records which keys were seen in a bit mask and passes that mask to the reflective
 * defaults constructor, so omitted fields keep their empty-string defaults. toJson always writes
 * all four keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterModel>() {
    /**
     * The position of each name here is the index that selectName returns, and it must stay
     * aligned with the when branches and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password", "smscode",
        "nickname")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mobile")

    @Volatile
    private var constructorRef: Constructor<RegisterModel>? = null

    override fun fromJson(reader: JsonReader): RegisterModel {
        var mobile: String? = null
        var password: String? = null
        var smsCode: String? = null
        var nickName: String? = null
        // Each cleared bit marks a property read from JSON; set bits make the constructor use defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null value throws rather than falling back to the default,
                    // because only absent keys leave their bit set.
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
                        "mobile", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)
                    // Bits 0 to 3 follow parameter order. For example, JSON holding only mobile
                    // and nickname clears bits 0 and 3, giving -1 → -2 → -10, so password and
                    // smsCode take their defaults.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsCode",
                        "smscode", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
                        "nickname", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed name and value together so the loop stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the constructor exactly: four Strings, then the int mask,
        // then the marker. Reordering properties would break this lookup.
        val localConstructor: Constructor<RegisterModel> = constructorRef ?: RegisterModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(mobile, password, smsCode, nickName, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RegisterModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("smscode")
        stringAdapter.toJson(writer, value.smsCode)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickName)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RegisterModel").append(')')
    }
}
