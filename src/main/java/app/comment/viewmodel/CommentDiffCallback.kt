/*
 * Lets DiffUtil compare two lists of paragraph-comment rows so the RecyclerView gets minimal
 * updates. Other users' comments count as the same row when their server comment ids match. The
 * user's own comments count as the same row when both their local comment time and their server
 * comment id match. Contents also compare user id, avatar, vote count and time. Rows of any other
 * kind, or two rows of different kinds, are never treated as the same.
 */
package app.comment.viewmodel

import androidx.recyclerview.widget.DiffUtil

import app.util.ObjectUtils.areEqual as equalsInt

import com.chad.library.adapter.base.entity.MultiItemEntity

import group.deny.app.paragraph.ParagraphCommentAdapter.ItemParagraphComment
import group.deny.app.paragraph.ParagraphCommentAdapter.ItemParagraphCommentMine

class CommentDiffCallback(_oldList: List<MultiItemEntity>, _newList: List<MultiItemEntity>): DiffUtil.Callback() {
  private val oldList = _oldList
  private val newList = _newList

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldEntity = oldList[oldItemPosition]
    val newEntity = newList[newItemPosition]
    // For another user's comment, the server id alone decides whether two rows are the same, so a
    // changed vote count does not count as a different row.
    if (oldEntity is ItemParagraphComment && newEntity is ItemParagraphComment) {
      return oldEntity.comment.commentId == newEntity.comment.commentId
    }
    // The safe calls mean two own comments that both lack a server comment still match when their
    // local times are equal, because null == null is true in Kotlin.
    if (oldEntity is ItemParagraphCommentMine && newEntity is ItemParagraphCommentMine) {
      return equalsInt(oldEntity.mineComment.commentTimeSeconds, newEntity.mineComment.commentTimeSeconds) &&
          oldEntity.serverComment?.commentId == newEntity.serverComment?.commentId
    }
    // Any other pairing, including one row of each kind, counts as different, so DiffUtil removes
    // the old row and inserts the new one.
    return false
  }

  override fun getOldListSize(): Int = oldList.size

  override fun getNewListSize(): Int = newList.size

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldEntity = oldList[oldItemPosition]
    val newEntity = newList[newItemPosition]
    if (oldEntity is ItemParagraphComment && newEntity is ItemParagraphComment) {
      return equalsInt(oldEntity.comment.commentId, newEntity.comment.commentId) &&
          oldEntity.comment.userId == newEntity.comment.userId &&
          oldEntity.comment.userAvatar == newEntity.comment.userAvatar &&
          oldEntity.comment.voteNum == newEntity.comment.voteNum &&
          oldEntity.comment.commentTimeSeconds == newEntity.comment.commentTimeSeconds
    }
    // If only one side has a server comment, each ?. chain compares null with a value and returns
    // false, so the row is redrawn.
    if (oldEntity is ItemParagraphCommentMine && newEntity is ItemParagraphCommentMine) {
      return equalsInt(oldEntity.serverComment?.commentId, newEntity.serverComment?.commentId) &&
          oldEntity.serverComment?.userId == newEntity.serverComment?.userId &&
          oldEntity.serverComment?.userAvatar == newEntity.serverComment?.userAvatar &&
          oldEntity.serverComment?.voteNum == newEntity.serverComment?.voteNum &&
          oldEntity.serverComment?.commentTimeSeconds == newEntity.serverComment?.commentTimeSeconds &&
          oldEntity.mineComment.commentTimeSeconds == newEntity.mineComment.commentTimeSeconds
    }
    return false
  }
}
