/*
 * Converts PostCommentResultModel to and from a JSON object with the keys code, desc and data.
 * fromJson reads each known key through its matching adapter and skips the rest. It tracks which
 * keys appeared in a bit mask, then calls a reflectively found constructor that fills absent
 * fields from the class's declared defaults. toJson always writes all three keys in order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PostCommentResultModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostCommentResultModel>() {

    @Volatile
    private var constructorRef: Constructor<PostCommentResultModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    private val nullableCommentDataModelAdapter: JsonAdapter<CommentDataModel?> = moshi.adapter(CommentDataModel::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PostCommentResultModel {
        var localConstructor = constructorRef
        var result: PostCommentResultModel
        // The 0 is only a placeholder: when code is absent bit 0 stays set and the constructor
        // uses the declared default instead.
        var code: Int = 0
        // Bits 0, 1 and 2 stand for code, desc and data. For example, {"code":5} leaves the mask
        // at 0xfffffffe (-2), so code is 5 while desc becomes "" and data null from the defaults.
        var mask = -1
        reader.beginObject()
        var desc: String? = null
        var data: CommentDataModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit null for code or desc throws, whereas a null data is accepted
                    // and passed through.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    data = nullableCommentDataModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        if (localConstructor == null) {
            // Parameter order is code, desc, data, the primitive int mask, then the marker, which
            // is passed as null.
            localConstructor = PostCommentResultModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java, CommentDataModel::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        result = localConstructor!!.newInstance(code, desc, data,
                mask, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: PostCommentResultModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        nullableCommentDataModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("PostCommentResultModel")
            append(')')
        }
    }

}
