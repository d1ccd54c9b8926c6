/*
 * Converts LoginMobileSmsModel to and from a JSON object with keys mobile and smscode. fromJson
 * reads both strings, rejects null, and records which keys appeared in mask bits 0 and 1. It then
 * constructs the model through its defaults constructor, cached after one reflective lookup.
 * toJson writes both keys in order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginMobileSmsModelJsonAdapter(moshi: Moshi) : JsonAdapter<LoginMobileSmsModel>() {
    /**
     * mobile is index 0 and smscode is index 1. These indexes must line up with the when branches
     * and the mask bits.
     */
    private val options = JsonReader.Options.of("mobile", "smscode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mobile")

    @Volatile
    private var constructorRef: Constructor<LoginMobileSmsModel>? = null

    override fun fromJson(reader: JsonReader): LoginMobileSmsModel {
        var mobile: String? = null
        var smsCode: String? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor defaults.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null value throws with both the property and key name. A key given twice
                    // keeps its last value.
                    mobile = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mobile", "mobile", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    smsCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("smscode", "smscode", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }

        // Example: {"smscode":"x"} clears only bit 1, giving mask 0xfffffffd. So mobile takes its
        // empty default and smsCode is x.
        reader.endObject()
        val localConstructor: Constructor<LoginMobileSmsModel>? = constructorRef
        return if (localConstructor == null) {
            // Two String slots, the Int mask and the marker match the defaults constructor. Both
            // newInstance calls pass their arguments in that order.
            val constructor = LoginMobileSmsModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            constructor.newInstance(mobile, smsCode, mask, null)
        } else {
            localConstructor.newInstance(mobile, smsCode, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LoginMobileSmsModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("smscode")
        stringAdapter.toJson(writer, value.smscode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "LoginMobileSmsModel" + ")"
    }
}
