/*
 * Parses and writes CommentDataModel as an object with one key. Because commentId has no default,
 * no mask or reflective constructor is needed, and the model is built directly once the object
 * ends.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentDataModel>() {
    /**
     * Only comment_id is matched; every other key reaches the -1 branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "commentId")
    override fun fromJson(reader: JsonReader): CommentDataModel {
        var commentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws at once; if the key repeats, the last value read is kept.
                    commentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId", "comment_id", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing comment_id throws only after the whole object has been read, and the error
        // names both the property and the key.
        return CommentDataModel(commentId ?: throw Util.missingProperty("commentId", "comment_id", reader))
    }

    override fun toJson(writer: JsonWriter, value: CommentDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        stringAdapter.toJson(writer, value.commentId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentDataModel)"
    }
}
