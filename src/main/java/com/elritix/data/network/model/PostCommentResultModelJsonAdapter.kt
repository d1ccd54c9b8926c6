/*
 * Reads and writes PostCommentResultModel as a three-key JSON object through cached Int, String
 * and nullable CommentDataModel adapters. fromJson fills locals seeded with defaults and builds
 * the model after the closing brace; toJson emits code, desc and data in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "ClassName", "REDUNDANT_PROJECTION",
        "RedundantVisibilityModifier")
public class PostCommentResultModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PostCommentResultModel>() {
    /**
     * Index 0 is code, 1 desc and 2 data, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "desc")

    private val nullableCommentDataModelAdapter: JsonAdapter<CommentDataModel?> =
            moshi.adapter(CommentDataModel::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PostCommentResultModel {
        var code: Int? = 0
        var desc: String? = ""
        // data starts null, so a reply without a data key builds a model whose data is null.
        var data: CommentDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> code = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                1 -> desc = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc",
                        reader)
                // No null check here, unlike code and desc: "data":null is accepted and stored as
                // null.
                2 -> data = this.nullableCommentDataModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped whole, so added fields in a reply do not fail
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostCommentResultModel(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
                data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: PostCommentResultModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // code and desc are always written, defaults included.
        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value.code)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        this.nullableCommentDataModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 44 equals 21 prefix characters, 22 for the class name and 1 for the bracket.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PostCommentResultModel").append(')')
    }
}
