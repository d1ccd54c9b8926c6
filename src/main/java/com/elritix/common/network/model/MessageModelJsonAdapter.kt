/*
 * Moshi adapter for MessageModel. It reads code, desc and message by their position in options,
 * tracks the keys it found in a bit mask, and builds the object through the defaults constructor
 * so missing keys keep their Kotlin defaults. toJson always writes all three fields.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<MessageModel>? = null


    override fun toString(): String = "GeneratedJsonAdapter(${"MessageModel"})"


    override fun fromJson(reader: JsonReader): MessageModel {
        // This is a primitive placeholder: if code is absent this 0 is passed, but bit 0 stays
        // set, so the declared default is used.
        var code: Int = 0
        var desc: String? = null
        var message: String? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of the three fields throws rather than taking the
                    // default.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    // Bits 0, 1 and 2 map to code, desc and message. With only desc present, mask0
                    // ends as -3, so code and message take their defaults.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<MessageModel> = constructorRef ?:
        MessageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }

        return localConstructor.newInstance(code, desc, message, mask0, null)
    }


    override fun toJson(writer: JsonWriter, value_: MessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
