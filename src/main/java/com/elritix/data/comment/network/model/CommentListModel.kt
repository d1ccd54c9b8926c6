/*
 * Two nullable comment lists under jx_list and zx_list, each empty when its key is missing.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommentListModel(
    @Json(name = "jx_list")
    val recommendComment: List<CommentModel>? = emptyList(),
    @Json(name = "zx_list")
    val normalComment: List<CommentModel>? = emptyList()
)
