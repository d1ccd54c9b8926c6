package com.elritix.data.comment

import app.comment.mapper.toDomain as toCommentList
import app.comment.model.CommentList
import com.elritix.data.comment.network.model.CommentListModel
import io.reactivex.functions.Function

/**
 * Stateless, so one shared instance serves every stream that maps chapter info.
 */
internal object CommentListMapper : Function<CommentListModel, CommentList> {
    override fun apply(t: CommentListModel): CommentList {
        return t.toCommentList()
    }
}
