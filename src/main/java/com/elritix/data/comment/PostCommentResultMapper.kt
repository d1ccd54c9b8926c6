package com.elritix.data.comment

import app.comment.mapper.toDomain as toPostCommentResult
import app.comment.model.PostCommentResult
import com.elritix.data.comment.network.model.PostCommentResultModel
import io.reactivex.functions.Function

/**
 * Stateless singleton that converts the postComment response for every sendComment call.
 */
internal object PostCommentResultMapper :
    Function<PostCommentResultModel, PostCommentResult> {
    override fun apply(t: PostCommentResultModel): PostCommentResult {
        return t.toPostCommentResult()
    }
}
