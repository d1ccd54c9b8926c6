/*
 * Converts MobileModel to and from a JSON object keyed mobile and smscode. fromJson walks the
 * object once and records which keys appeared in a bitmask. It then builds the instance through
 * Kotlin's default-arguments constructor, so a missing key takes the declared default. That
 * constructor is found by reflection on first use and cached in constructorRef. toJson writes both
 * keys every time, in a fixed order.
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
class MobileModelJsonAdapter(moshi: Moshi) : JsonAdapter<MobileModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile",
            "smscode")

    /**
     * One String adapter serves both fields; the name passed appears in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "mobile")

    @Volatile
    private var constructorRef: Constructor<MobileModel>? = null

    override fun fromJson(reader: JsonReader): MobileModel {
            reader.beginObject()
            var mobile: String? = null
            var smsCode: String? = null
            // A set bit tells the constructor to use that parameter's default. All bits start set,
            // and reading a key clears its bit. For {"mobile":"1"} the mask ends as 0xfffffffe, so
            // smsCode falls back to its default.
            var mask0 = -1
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // An explicit JSON null here throws a JsonDataException rather than
                        // falling back to the default.
                        mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
                                    "mobile", reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsCode",
                                    "smscode", reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    else -> Unit
                }
            }
            reader.endObject()
            // Concurrent first calls may each do the lookup; the volatile field makes the stored
            // constructor visible to later calls.
            val localConstructor: Constructor<MobileModel> = this.constructorRef ?:
                MobileModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot of the default-arguments
            // constructor.
            return localConstructor.newInstance(mobile, smsCode, mask0, null)
        }

    override fun toJson(writer: JsonWriter, value: MobileModel?) {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("mobile")
            stringAdapter.toJson(writer, value.mobile)
            writer.name("smscode")
            stringAdapter.toJson(writer, value.smsCode)
            writer.endObject()
        }

    /**
     * A capacity of 33 fits exactly: 21 prefix characters, 11 for MobileModel and the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(").append("MobileModel").append(')').toString()
}
