/*
 * Converts CommentListModel to and from JSON with its two list keys. A single parameterized
 * List<CommentModel> adapter serves both keys. fromJson uses a two-bit mask and the cached
 * default-arguments constructor, so a missing key becomes an empty list.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentListModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jx_list", "zx_list")
    /**
     * Built once per adapter instance and shared by both keys, because both lists have the same
     * type.
     */
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> = moshi.adapter<List<CommentModel>?>(Types.newParameterizedType(List::class.java, CommentModel::class.java), emptySet(), "recommendComment")
    @Volatile
    private var constructorRef: Constructor<CommentListModel>? = null
    override fun fromJson(reader: JsonReader): CommentListModel {
        var recommendComment: List<CommentModel>? = null
        var normalComment: List<CommentModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is kept as null and clears the bit, so it does not
                    // become the empty-list default; only an absent key does.
                    recommendComment = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    normalComment = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = CommentListModel::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // Example: an object holding only zx_list gives mask0 0xfffffffd, so recommendComment
        // takes the empty-list default while normalComment holds the parsed list.
        return localConstructor.newInstance(recommendComment, normalComment, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CommentListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jx_list")
        // Null lists are passed to the nullable adapter unchanged, so how they are written depends
        // on the writer's handling of nulls.
        nullableListOfCommentModelAdapter.toJson(writer, value.recommendComment)
        writer.name("zx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value.normalComment)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentListModel)"
    }
}
