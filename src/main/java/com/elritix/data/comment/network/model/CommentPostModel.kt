/*
 * Carries the body for posting a comment. Target and content are required; type, chapter and
 * paragraph are nullable and default to null.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentPostModel(
    @Json(name = "comment_target") val target: Int, //评论目标ID
    @Json(name = "comment_content") val content: String, //评论内容
    @Json(name = "comment_type") val type: Int? = null, //评论类型
    @Json(name = "chapter_id") val chapterId: Int? = null, //章节ID
    @Json(name = "what_paragraph") val paragraph: Int? = null //段落
)
