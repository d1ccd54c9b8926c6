/*
 * Maps PasswordModel to and from a JSON object with mobile, password and smscode. fromJson
 * collects the values in one pass and tracks the keys it saw in a bitmask. It hands both to the
 * default-arguments constructor, found by reflection and cached in constructorRef. mobile and
 * password share a non-null String adapter that rejects JSON null, while smscode uses a nullable
 * one.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * CLASS TYPE: Adapter
 */
@Suppress("DEPRECATION", "unused", "PrivatePropertyName", "LocalVariableName",
        "ClassName", "MemberVisibilityCanBePrivate")
class PasswordModelJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile",
            "password", "smscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "mobile")

    /**
     * Accepts and emits JSON null, matching the nullable smsCode property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "smsCode")

    @Volatile
    private var constructorRef: Constructor<PasswordModel>? = null

    override fun fromJson(reader: JsonReader): PasswordModel {
            reader.beginObject()
            var mobile: String? = null
            var password: String? = null
            var smsCode: String? = null
            // Bits 0, 1 and 2 belong to mobile, password and smscode. Sending only mobile and
            // password leaves 0xfffffffc, so smsCode takes its default of null.
            var mask0 = -1
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
                                    "mobile", reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                                    "password", reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        // An explicit null is kept and clears bit 2, so the constructor receives
                        // null directly rather than the default.
                        smsCode = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    else -> Unit
                }
            }
            reader.endObject()
            val localConstructor: Constructor<PasswordModel> = this.constructorRef ?:
                PasswordModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot; the mask decides which of
            // the first three arguments are ignored.
            return localConstructor.newInstance(mobile, password, smsCode, mask0, null)
        }

    override fun toJson(writer: JsonWriter, value: PasswordModel?) {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("mobile")
            stringAdapter.toJson(writer, value.mobile)
            writer.name("password")
            stringAdapter.toJson(writer, value.password)
            writer.name("smscode")
            // With Moshi's default writer settings, a null smsCode makes the smscode key drop out
            // of the output.
            nullableStringAdapter.toJson(writer, value.smsCode)
            writer.endObject()
        }

    /**
     * A capacity of 35 fits exactly: 21 prefix characters, 13 for PasswordModel and the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(35).append("GeneratedJsonAdapter(").append("PasswordModel").append(')').toString()
}
