/*
 * Holds one comment with its author, counts and an optional chapter, book and replies; replay
 * nests further Comment objects. As a data class, its equals and hashCode include voteNum and
 * vote, so changing them in place changes how it compares. isSelected is declared outside the
 * constructor, so both ignore it.
 */
package app.comment.model

import app.book.model.Chapter

/**
 * Argument order is the one CommentModel.toDomain passes. vote is 1 when the user has voted;
 * vote, voteNum and isSelected are changed in place after a vote request.
 */
data class Comment(
    val commentId: Int,
    val type: Int,
    val target: Int,
    val top: Int,
    val good: Int,
    val parentId: Int,
    val userId: Int,
    val commentTitle: String,
    val commentContent: String,
    val commentTimeSeconds: Int,
    val commentTime: String,
    val sender: Int,
    var voteNum: Int,
    var vote: Int,
    val userNick: String,
    val userAvatar: String,
    val isVip: Boolean,
    val isAuthor: Boolean,
    val chapter: Chapter?,
    val replay: List<Comment>?,
    val isDiscountVip: Boolean,
    val commentBook: CommentBook?,
    val userVipLevel: Int,
    val userVipType: Int
) {
    /** True while a vote request for this comment is in flight. */
    var isSelected: Boolean = false

    /**
     * Derived on every read, so it follows in-place changes to vote. Any value other than 1 counts
     * as not voted.
     */
    val isVoted: Boolean
        get() = vote == 1
}
