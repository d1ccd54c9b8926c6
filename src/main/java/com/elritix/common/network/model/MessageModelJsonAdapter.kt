package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import i.n.a.j_2
import i.n.a.k_2
import i.n.a.m.a
import java.lang.reflect.Constructor

class MessageModelJsonAdapter(
    moshi: k_2
) : JsonAdapter<MessageModel>() {

    private val options: JsonReader.a = JsonReader.a.a("code", "desc", "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.f(Int::class.javaPrimitiveType, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.f(String::class.java, emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<MessageModel>? = null


    override fun toString(): String = "GeneratedJsonAdapter(${"MessageModel"})"


    /**
     * Each property owns one bit, in constructor order: code bit 0, desc bit 1, message bit 2.
     * Reordering the parameters means moving the bits with them.
     */
    override fun b(reader: JsonReader): MessageModel {
        // 0 is only a placeholder; it reaches the model only when bit 0 was cleared.
        var code: Int = 0
        var desc: String? = null
        var message: String? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.b()
        while (reader.k()) {
            when (reader.c0(options)) {
                -1 -> {
                    reader.F0()
                    reader.G0()
                }
                0 -> {
                    code = intAdapter.b(reader) ?: throw a.u("code", "code", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    desc = stringAdapter.b(reader) ?: throw a.u("desc", "desc", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    message = stringAdapter.b(reader) ?: throw a.u(
                        "message",
                        "message",
                        reader
                    )
                    // Example: JSON with only code and message gives -1 & ~1 & ~4 = -6, so desc
                    // takes its default.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.d()
        val localConstructor: Constructor<MessageModel> = constructorRef ?:
        MessageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, a.c)
            .also { constructorRef = it }

        // Argument order must match the constructor types looked up just above.
        return localConstructor.newInstance(code, desc, message, mask0, null)
    }


    override fun i(writer: j_2, value_: MessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.w("code")
        intAdapter.i(writer, value_.code)
        writer.w("desc")
        stringAdapter.i(writer, value_.desc)
        writer.w("message")
        stringAdapter.i(writer, value_.message)
        writer.g()
    }
}
