/*
 * Shows a list of paragraph comments that mixes the user's own rows with other users' rows, and
 * each row picks its layout from the item type it reports. The user's draft is one row at index 0
 * whose serverComment is null. addTypingItem inserts it, markUploading and markUploadError change
 * its state and refresh it, and removeTypingItem takes it out. The mark methods act only while
 * that draft is the head of the list, so addTypingItem has to run first. convert then binds every
 * row, setting the avatar, name, time, HTML content, like count and upload-status views from the
 * row's type and state.
 */
package group.deny.app.paragraph

import android.graphics.Color
import android.text.Html
import android.text.format.DateUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.comment.model.Comment
import app.service.ServiceLocator
import app.ui.dimen.Dimens
import app.ui.image.ImageLoader
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sellano.maojiu.app.R
import de.hdodenhof.circleimageview.CircleImageView

// item类型
private const val TYPE_COMMENT_MINE = 1
/**
 * Both the draft row and the user's own server-backed rows report TYPE_COMMENT_MINE, while other
 * users' rows report TYPE_COMMENT_OTHER; the two values must stay distinct because each selects
 * its own layout.
 */
private const val TYPE_COMMENT_OTHER = 2

// 我的评论状态
private const val STATE_UPLOADED = 11
/**
 * These are upload states of the draft, kept in CommentMine.state. The when over state in convert
 * has no else branch, so a new state needs its own branch, or a recycled row keeps whatever status
 * views it showed before.
 */
private const val STATE_UPLOADING = 12
private const val STATE_INIT = 13
private const val STATE_UPLOAD_ERROR = 14

/**
 * 段评adapter
 */
class ParagraphCommentAdapter :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mutableListOf()) {

    /**
     * Local data for the draft row. commentContent and state are mutable so the mark methods can
     * change the row in place and notify, instead of replacing the item.
     */
    data class CommentMine(
            val userAvatar: String = "",
            val commentTimeSeconds: Long = 0,
            val liked: Boolean = false,
            var commentContent: String = "",
            var state: Int = STATE_INIT// init / uploading / success
    )

    /**
     * The user's own row. A null serverComment marks it as the draft, bound from mineComment; a
     * non-null serverComment is bound from that comment and mineComment is ignored.
     */
    class ItemParagraphCommentMine(
            val mineComment: CommentMine,
            val serverComment: Comment? = null
    ) : MultiItemEntity {
        override fun getItemType(): Int {
            return TYPE_COMMENT_MINE
        }

    }

    /**
     * Another user's comment row, bound only from comment.
     */
    class ItemParagraphComment(
            val comment: Comment
    ) : MultiItemEntity {
        override fun getItemType(): Int {
            return TYPE_COMMENT_OTHER
        }

    }

    /**
     * Registers a layout for each item type; the base adapter inflates by the value getItemType
     * returns, so helper.itemViewType in convert equals one of these constants.
     */
    init {
        addItemType(TYPE_COMMENT_MINE, R.layout.item_paragraph_comment_mine)
        addItemType(TYPE_COMMENT_OTHER, R.layout.item_paragraph_comment)
    }

    /**
     * 添加正在输入item
     */
    fun addTypingItem() {
        // While the head row is already a draft, repeated calls add nothing.
        if (!isTypingItem()) {
            val list = data

            // Inserted at index 0 so the mark methods, which look only there, find it. The avatar
            // falls back to an empty string when there is no user info, and the placeholder or
            // error drawable then shows. The time is stored in seconds to match
            // commentTimeSeconds.
            list.add(
                    0,
                    ItemParagraphCommentMine(
                            CommentMine(
                                    userAvatar = ServiceLocator.getUserInfo()?.avatar ?: "",
                                    commentTimeSeconds = System.currentTimeMillis() / 1000,
                                    liked = false,
                                    commentContent = "正在输入..."
                            )
                    )
            )

            // Notifies only the one inserted position, so the list animates the insert instead of
            // rebinding every row.
            notifyItemInserted(0)
        }
    }

    /**
     * 标记上传失败
     */
    fun markUploadError() {
        // Does nothing when the head row is not a draft, for example on an empty list or after
        // removeTypingItem.
        if (!isTypingItem()) {
            return
        }

        // The cast holds because isTypingItem has just checked the type of data[0].
        val item = data[0] as ItemParagraphCommentMine
        // In the error state, convert shows the error view and registers it for child clicks.
        item.mineComment.state = STATE_UPLOAD_ERROR
        notifyItemChanged(0)
    }

    /**
     * 判断是否为正在输入item
     */
    fun isTypingItem(): Boolean {
        // The size check comes first, so an empty list returns false instead of throwing on
        // data[0]. Only index 0 is examined.
        return data.size > 0 && data[0] is ItemParagraphCommentMine && (data[0] as ItemParagraphCommentMine).serverComment == null
    }

    /**
     * 判断是否正在上传
     */
    fun isUploading(): Boolean {
        // True only in STATE_UPLOADING; a draft in STATE_INIT or STATE_UPLOAD_ERROR returns false.
        return isTypingItem() && (data[0] as ItemParagraphCommentMine).mineComment.state == STATE_UPLOADING
    }

    /**
     * 删除正在输入item
     */
    fun removeTypingItem() {
        val list = data

        // Unlike the other methods, this searches the whole list for the first row with a null
        // serverComment. When there is none, it returns without changing anything.
        val index = list.indexOfFirst { it is ItemParagraphCommentMine && it.serverComment == null }
        if (index < 0) {
            return
        }
        list.removeAt(index)

        // The removal is announced at the position the removed row held.
        notifyItemRemoved(index)
    }

    /**
     * 标记正在上传 并填入评论内容
     */
    fun markUploading(content: String) {
        // Same head-of-list guard as markUploadError.
        if (!isTypingItem()) {
            return
        }

        val item = data[0] as ItemParagraphCommentMine
        item.mineComment.state = STATE_UPLOADING
        // The content is written before the notify, so the rebind shows the submitted text in
        // place of the typing placeholder.
        item.mineComment.commentContent = content
        notifyItemChanged(0)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Dispatches on the view type rather than the item class. The casts in each branch depend
        // on the type each nested class returns from getItemType.
        when (helper.itemViewType) {
            TYPE_COMMENT_MINE -> {
                val mineItem = item as ItemParagraphCommentMine
                // A null serverComment means this is the draft; otherwise the row shows a comment
                // already known to the server.
                if (mineItem.serverComment == null) {
                    // 设置用户头像
                    val avatarIv = helper.getView<CircleImageView>(R.id.comment_item_avatar)
                    ImageLoader.with(mContext)
                            .load(mineItem.mineComment.userAvatar)
                            .apply(
                                    RequestOptions()
                                            .placeholder(R.drawable.account_center_img_user)
                                            .error(R.drawable.account_center_img_user)
                            ).into(avatarIv)

                    // Html.fromHtml parses the content as HTML, so markup shows styled. The name
                    // is always the fixed own-comment title string.
                    helper.setText(
                            R.id.comment_item_content,
                            Html.fromHtml(mineItem.mineComment.commentContent)
                    ).setText(
                            R.id.comment_item_name,
                            R.string.paragraph_comment_item_mine_title
                    )

                    // Each branch sets all four status views, because rows are recycled. setGone
                    // with true shows a view and with false makes it GONE, while setVisible with
                    // false makes it INVISIBLE and keeps its space.
                    when (mineItem.mineComment.state) {
                        STATE_UPLOADING -> {
                            // 上传中
                            helper.setGone(R.id.comment_item_state_success, false).setGone(
                                    R.id.comment_item_state_uploading_group,
                                    true
                            ).setGone(R.id.comment_item_state_uploading, true)
                                    .setVisible(R.id.comment_item_state_error, false)
                        }

                        STATE_UPLOADED -> {
                            // 设置小红心icon +点赞数
                            val likeTv =
                                    helper.getView<AppCompatTextView>(R.id.comment_item_like_num_mine)
                            // The draft's own count is 0 or 1, taken from liked; 0 shows empty
                            // text.
                            val num = if (mineItem.mineComment.liked) 1 else 0
                            val likeImageDrawable = ContextCompat.getDrawable(
                                    mContext,
                                    if (mineItem.mineComment.liked) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
                            )

                            // setCompoundDrawables draws with the drawable's current bounds, so
                            // without setBounds the icon would have zero size. getDrawable may
                            // return null, hence the safe calls.
                            likeImageDrawable?.setBounds(
                                    0,
                                    0,
                                    likeImageDrawable.minimumWidth,
                                    likeImageDrawable.minimumHeight
                            )

                            likeTv.setCompoundDrawables(likeImageDrawable, null, null, null)

                            // The gap between icon and number is added only when a number is
                            // shown; with a count of 0 the icon stands alone with no padding.
                            likeTv.compoundDrawablePadding = if (num <= 0) 0 else Dimens.dpToPx(2f).toInt()

                            // 成功
                            helper.setGone(R.id.comment_item_state_success, true).setGone(
                                    R.id.comment_item_state_uploading_group,
                                    false
                            ).setGone(R.id.comment_item_state_uploading, false)
                                    .setVisible(R.id.comment_item_state_error, false)

                            // 时间
                            helper.setText(
                                    R.id.comment_item_time,
                                    if (System.currentTimeMillis() / 1000 - mineItem.mineComment.commentTimeSeconds <= 60) {
                                        // Used when now minus commentTimeSeconds is at most 60
                                        // seconds.
                                        mContext.getString(R.string.paragraph_comment_time_just_now)
                                    } else {
                                        // The seconds are multiplied by 1000 to get milliseconds.
                                        // For example, a comment posted 90 seconds ago fails the
                                        // 60-second test and is formatted relative to now, rounded
                                        // to minutes.
                                        DateUtils.getRelativeTimeSpanString(
                                                mineItem.mineComment.commentTimeSeconds * 1000L,
                                                System.currentTimeMillis(),
                                                DateUtils.MINUTE_IN_MILLIS
                                        )
                                    }
                            ).addOnClickListener(R.id.comment_item_like_num_mine).setText(
                                    R.id.comment_item_like_num_mine,
                                    if (num <= 0) "" else num.toString()
                            )
                                    .setTextColor(
                                            R.id.comment_item_like_num_mine, Color.parseColor(
                                            if (mineItem.mineComment.liked) {
                                                "#EC5769"
                                            } else {
                                                "#979797"
                                            }
                                    )
                                    )
                        }

                        // While the user is still typing, all status indicators are hidden.
                        STATE_INIT -> {
                            // 正在输入
                            helper.setGone(R.id.comment_item_state_success, false).setGone(
                                    R.id.comment_item_state_uploading_group,
                                    false
                            ).setGone(R.id.comment_item_state_uploading, false)
                                    .setVisible(R.id.comment_item_state_error, false)
                        }

                        // In the error state the uploading group stays visible but its spinner is
                        // GONE, and the error view is shown and registered for child clicks.
                        STATE_UPLOAD_ERROR -> {
                            // 错误
                            helper.setGone(R.id.comment_item_state_success, false).setGone(
                                    R.id.comment_item_state_uploading_group,
                                    true
                            ).setGone(R.id.comment_item_state_uploading, false)
                                    .setVisible(R.id.comment_item_state_error, true)
                                    .addOnClickListener(R.id.comment_item_state_error)
                        }
                    }
                } else {
                    // The let body always runs here, because the if above has already excluded a
                    // null serverComment.
                    mineItem.serverComment?.let { comment ->
                        // 设置用户头像
                        val avatarIv = helper.getView<CircleImageView>(R.id.comment_item_avatar)
                        ImageLoader.with(mContext)
                                .load(comment.userAvatar)
                                .apply(
                                        RequestOptions()
                                                .placeholder(R.drawable.account_center_img_user)
                                                .error(R.drawable.account_center_img_user)
                                ).into(avatarIv)
                        // 设置小红心icon +点赞数
                        val likeTv =
                                helper.getView<AppCompatTextView>(R.id.comment_item_like_num_mine)
                        // A voted comment shows at least 1. For example, isVoted with voteNum 0
                        // shows "1", while a comment that is not voted and has voteNum 0 shows
                        // empty text with no padding.
                        val num = if (comment.isVoted) comment.voteNum.coerceAtLeast(1) else comment.voteNum
                        val likeImageDrawable = ContextCompat.getDrawable(
                                mContext,
                                if (comment.isVoted) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
                        )

                        likeImageDrawable?.setBounds(
                                0,
                                0,
                                likeImageDrawable.minimumWidth,
                                likeImageDrawable.minimumHeight
                        )

                        likeTv.setCompoundDrawables(likeImageDrawable, null, null, null)

                        likeTv.compoundDrawablePadding = if (num <= 0) 0 else Dimens.dpToPx(2f).toInt()

                        // Own rows keep the fixed own-comment title rather than a nickname, and
                        // the like click is registered on comment_item_like_num_mine.
                        helper.setText(
                                R.id.comment_item_name,
                                R.string.paragraph_comment_item_mine_title
                        )
                                .setText(
                                        R.id.comment_item_time,
                                        if (System.currentTimeMillis() / 1000 - comment.commentTimeSeconds <= 60) {
                                            mContext.getString(R.string.paragraph_comment_time_just_now)
                                        } else {
                                            DateUtils.getRelativeTimeSpanString(
                                                    comment.commentTimeSeconds * 1000L,
                                                    System.currentTimeMillis(),
                                                    DateUtils.MINUTE_IN_MILLIS
                                            )
                                        }
                                )
                                .addOnClickListener(R.id.comment_item_like_num_mine)
                                .setText(
                                        R.id.comment_item_content,
                                        Html.fromHtml(comment.commentContent)
                                ).setText(
                                        R.id.comment_item_like_num_mine,
                                        if (num <= 0) "" else num.toString()
                                )
                                .setTextColor(
                                        R.id.comment_item_like_num_mine,
                                        Color.parseColor(
                                                if (comment.isVoted) {
                                                    "#EC5769"
                                                } else {
                                                    "#979797"
                                                }
                                        )
                                )
                        // Forces the success layout, so a recycled view that last showed a draft
                        // does not keep its upload indicators.
                        helper.setGone(R.id.comment_item_state_success, true).setGone(
                                        R.id.comment_item_state_uploading_group,
                                        false
                                ).setGone(R.id.comment_item_state_uploading, false)
                                .setVisible(R.id.comment_item_state_error, false)
                    }
                }
            }

            // Other users' rows use comment_item_like_num rather than the _mine id, so a
            // child-click handler must check both ids to catch every like tap.
            TYPE_COMMENT_OTHER -> {
                val otherItem = item as ItemParagraphComment
                // 设置用户头像
                val avatarIv = helper.getView<CircleImageView>(R.id.comment_item_avatar)
                ImageLoader.with(mContext)
                        .load(otherItem.comment.userAvatar)
                        .apply(
                                RequestOptions()
                                        .placeholder(R.drawable.account_center_img_user)
                                        .error(R.drawable.account_center_img_user)
                        ).into(avatarIv)
                // 设置小红心icon +点赞数
                val likeTv = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
                // Same rule as for own rows: being voted raises a count of 0 to 1.
                val num =
                        if (otherItem.comment.isVoted) otherItem.comment.voteNum.coerceAtLeast(
                                1
                        ) else otherItem.comment.voteNum
                val likeImageDrawable = ContextCompat.getDrawable(
                        mContext,
                        if (otherItem.comment.isVoted) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
                )

                likeImageDrawable?.setBounds(
                        0,
                        0,
                        likeImageDrawable.minimumWidth,
                        likeImageDrawable.minimumHeight
                )

                likeTv.setCompoundDrawables(likeImageDrawable, null, null, null)

                likeTv.compoundDrawablePadding = if (num <= 0) 0 else Dimens.dpToPx(2f).toInt()

                // The name comes from userNick, and the like text color differs between voted and
                // not voted comments.
                helper.setText(R.id.comment_item_name, otherItem.comment.userNick)
                        .setText(
                                R.id.comment_item_time,
                                if (System.currentTimeMillis() / 1000 - otherItem.comment.commentTimeSeconds <= 60) {
                                    mContext.getString(R.string.paragraph_comment_time_just_now)
                                } else {
                                    DateUtils.getRelativeTimeSpanString(
                                            otherItem.comment.commentTimeSeconds * 1000L,
                                            System.currentTimeMillis(),
                                            DateUtils.MINUTE_IN_MILLIS
                                    )
                                }
                        )
                        .addOnClickListener(R.id.comment_item_like_num)
                        .setText(
                                R.id.comment_item_content,
                                Html.fromHtml(otherItem.comment.commentContent)
                        ).setText(
                                R.id.comment_item_like_num,
                                if (num <= 0) "" else num.toString()
                        )
                        .setTextColor(
                                R.id.comment_item_like_num, Color.parseColor(
                                if (otherItem.comment.isVoted) {
                                    "#EC5769"
                                } else {
                                    "#979797"
                                }
                        )
                        )
            }
        }
    }
}
