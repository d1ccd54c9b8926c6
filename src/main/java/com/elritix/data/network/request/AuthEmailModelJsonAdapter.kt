/*
 * Converts AuthEmailModel to and from JSON with Moshi. fromJson reads the keys in any order into
 * locals and records in a bitmask which parameters were present. It then calls the class's
 * defaults-aware constructor, found once by reflection and cached, so absent keys get the Kotlin
 * defaults. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthEmailModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthEmailModel>() {

    /**
     * Cached after the first fromJson; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<AuthEmailModel>? = null

    /**
     * The index of each name here is the branch number selectName returns in fromJson, so this
     * order must match the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "email_code",
        "password"
    )

    /**
     * Shared by email and password; it is non-null, so a JSON null for either is rejected in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "emailCode")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): AuthEmailModel {
        reader.beginObject()
        var email: String? = null
        var emailCode: String? = null
        var password: String? = null
        // Bits still set in mask0 mark parameters that take their default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "email",
                            "email",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    emailCode = nullableStringAdapter.fromJson(reader)
                    // This bit is cleared even for an explicit JSON null, so email_code: null
                    // yields null while an absent key yields the default empty string. Example:
                    // with only email and password present, mask0 ends as 0xFFFFFFFA, bit 1 is
                    // still set, and emailCode takes its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    password =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "password",
                            "password",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown names are skipped with their values; a repeated known key overwrites
                    // the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the three parameters plus the default mask and a marker, which is
        // passed as null below.
        val localConstructor: Constructor<AuthEmailModel> = this.constructorRef
            ?: AuthEmailModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            email,
            emailCode,
            password,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthEmailModel?): Unit = value.let {
        if (it == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, it.email)
        writer.name("email_code")
        nullableStringAdapter.toJson(writer, it.emailCode)
        writer.name("password")
        stringAdapter.toJson(writer, it.password)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("AuthEmailModel")
        append(')')
    }
}
