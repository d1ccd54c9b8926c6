package com.elritix.data.comment

import app.comment.mapper.toDomain as toComment
import app.comment.model.Comment
import com.elritix.data.comment.network.model.CommentModel
import io.reactivex.functions.Function

/**
 * Converts each element in order; an empty list gives an empty list.
 */
internal object CommentModelListMapper :
    Function<List<CommentModel>, List<Comment>> {
    override fun apply(t: List<CommentModel>): List<Comment> {
        return t.map {
            it.toComment()
        }
    }
}
