package app.comment.mapper

import app.book.model.Chapter
import app.comment.model.Comment
import app.comment.model.CommentBook
import app.comment.model.CommentData
import app.comment.model.CommentList
import app.comment.model.PostCommentResult
import app.mapper.toDomain as toImageDomain
import com.elritix.data.comment.network.model.CommentBookModel
import com.elritix.data.comment.network.model.CommentChapterModel
import com.elritix.data.comment.network.model.CommentDataModel
import com.elritix.data.comment.network.model.CommentListModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.PostCommentResultModel

fun CommentModel.toDomain(): Comment =
    Comment(
        commentId,
        type,
        target,
        top,
        good,
        parentId,
        userId,
        commentTitle,
        commentContent,
        commentTimeSeconds,
        commentTime,
        sender,
        voteNum,
        isVote,
        userNick,
        userAvatar,
        isVip,
        isAuthor,
        chapter?.toDomain(),
        replay?.map {
            // Replies are comments too, so each one goes back through this same function, to
            // whatever depth the response holds.
            it.toDomain()
        },
        discountVip,
        commentBook?.toDomain(),
        userVipLevel,
        userVipType
    )

fun CommentBookModel.toDomain(): CommentBook =
    CommentBook(
        bookId,
        bookName,
        bookStatus,
        className,
        bookWords,
        cover?.toImageDomain()
    )

fun CommentDataModel.toDomain(): CommentData =
    CommentData(
        commentId
    )

fun CommentListModel.toDomain(): CommentList =
    CommentList(
        recommendComment?.map {
            it.toDomain()
        },
        normalComment?.map {
            it.toDomain()
        }
    )

fun PostCommentResultModel.toDomain(): PostCommentResult =
    PostCommentResult(
        code,
        desc,
        data?.toDomain()
    )

/**
 * The chapter model carries only an id, a book id and a title, so the remaining six Chapter fields
 * are filled with zero.
 */
fun CommentChapterModel.toDomain(): Chapter =
    Chapter(
        id,
        bookId,
        title,
        0,
        0,
        0,
        0,
        0,
        0
    )
