/*
 * Holds an integer code, a text description and an optional CommentDataModel; each field falls
 * back to its default when omitted.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PostCommentResultModel(
        @Json(name = "code")
        val code: Int = 0,
        @Json(name = "desc")
        val desc: String = "",
        @Json(name = "data")
        val data: CommentDataModel? = null
)
