/*
 * Moshi adapter for AuthMobileModel. fromJson reads mobile and password in any order and clears
 * one mask bit per key seen. It builds the object through the cached defaults-aware constructor,
 * so missing keys become empty strings; toJson writes both keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthMobileModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthMobileModel>() {

    @Volatile
    private var constructorRef: Constructor<AuthMobileModel>? = null

    /**
     * Positions 0 and 1 are the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password")

    /**
     * One non-null adapter serves both fields, so a JSON null for either throws rather than
     * defaulting.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mobile")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): AuthMobileModel {
        reader.beginObject()
        var mobile: String? = null
        var password: String? = null
        // Bits still set in mask0 mark parameters that take their default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mobile =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mobile",
                            "mobile",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    password =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "password",
                            "password",
                            reader
                        )
                    // Example: a body with only password gives mask0 = -1 and 0xFFFFFFFD =
                    // 0xFFFFFFFD; bit 0 stays set, so mobile becomes an empty string.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looked up by reflection on the first call, then reused from constructorRef; the Int and
        // marker parameters select the constructor that applies defaults.
        val localConstructor: Constructor<AuthMobileModel> = this.constructorRef
            ?: AuthMobileModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            mobile,
            password,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthMobileModel?): Unit = value.let {
        if (it == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, it.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, it.password)
        writer.endObject()
    }

    /**
     * Capacity 37 is exactly 21 for the prefix, 15 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("AuthMobileModel")
        append(')')
    }
}
