/*
 * Converts CommentPostModel to and from a JSON object keyed comment_target, comment_content,
 * comment_type, chapter_id and what_paragraph. fromJson matches each key against a prebuilt
 * options table and hands the value to an Int, String or nullable Int adapter. It records which
 * optional keys appeared in a bit mask and builds the model through a reflective constructor
 * cached on first use. toJson writes all five keys in a fixed order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CommentPostModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommentPostModel>() {

    @Volatile
    private var constructorRef: Constructor<CommentPostModel>? = null

    /**
     * selectName returns the index in this list, so the order here must match the 0 to 4 branches
     * in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("comment_target", "comment_content", "comment_type", "chapter_id", "what_paragraph")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "target")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    override fun fromJson(reader: JsonReader): CommentPostModel {
        var result: CommentPostModel
        var localConstructor = constructorRef
        var target: Int? = null
        // All bits set means every defaultable parameter takes its default; branches 2 to 4 clear
        // bits 2, 3 and 4 (values 4, 8, 16) when their key appears, so with only comment_type
        // present the mask ends as -5.
        var mask = -1
        reader.beginObject()
        var content: String? = null
        var type: Int? = null
        var chapterId: Int? = null
        var paragraph: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so extra fields don't fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // target and content clear no mask bit: an explicit null throws here, and a
                    // missing key throws missingProperty when the constructor arguments are built.
                    target = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "comment_target", reader)
                }
                1 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "comment_content",
                            reader)
                }
                2 -> {
                    // An explicit JSON null still clears the bit, so null is passed rather than
                    // the parameter's default.
                    type = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    chapterId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    paragraph = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        if (localConstructor == null) {
            // Matches Kotlin's default-arguments constructor: the five properties, then the mask
            // as a primitive int, then the marker, which is passed as null.
            localConstructor = CommentPostModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        result = localConstructor!!.newInstance(target ?: throw Util.missingProperty("target", "comment_target", reader),
                content ?: throw Util.missingProperty("content", "comment_content", reader),
                type,
                chapterId,
                paragraph,
                mask,
                null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: CommentPostModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_target")
        intAdapter.toJson(writer, value.target)
        writer.name("comment_content")
        stringAdapter.toJson(writer, value.content)
        writer.name("comment_type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("chapter_id")
        nullableIntAdapter.toJson(writer, value.chapterId)
        writer.name("what_paragraph")
        nullableIntAdapter.toJson(writer, value.paragraph)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("CommentPostModel")
            append(')')
        }
    }

}
