/*
 * Converts CommentDataModel to and from a JSON object holding comment_id, skipping any other keys.
 * fromJson records whether comment_id was read in a one-bit mask and passes that mask to the
 * synthetic defaults constructor. The constructor is looked up once by reflection and cached, and
 * an absent key yields the class default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentDataModel>() {
    private val options = JsonReader.Options.of("comment_id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "commentId")

    @Volatile
    private var constructorRef: Constructor<CommentDataModel>? = null

    override fun fromJson(reader: JsonReader): CommentDataModel {
        var mask0 = -1
        var commentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    commentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId",
                            "comment_id", reader)
                    // If comment_id never appears, the mask stays -1 and the constructor ignores
                    // the null commentId, using the empty default instead; an explicit JSON null
                    // throws above.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup signature is the String property, the Int mask and the marker type, matching
        // the class's single property.
        val localConstructor: Constructor<CommentDataModel> = constructorRef ?:
                CommentDataModel::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it }
        return localConstructor.newInstance(commentId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: CommentDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        stringAdapter.toJson(writer, value_.commentId)
        writer.endObject()
    }

    /**
     * 38 is the length of GeneratedJsonAdapter(CommentDataModel).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommentDataModel")
        append(')')
    }
}
