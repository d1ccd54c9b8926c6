/*
 * Binds each Comment into a detail_comment_item row and registers the like view as a child click,
 * so the hosting fragment receives like taps. Besides the avatar, name, date, tags and HTML
 * content, it writes the chapter title, derives the like count, label, icon and enabled state from
 * isVoted and voteNum, and shows the first author reply when one exists.
 */
package com.lanmevia.i18n.app.ui.bookdetail.comment

import android.text.Html
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.DateUtils
import app.comment.model.Comment
import com.sellano.maojiu.app.R
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.image.ImageLoader
import elritix.io.component.widget.IconTextView

class DetailCommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.detail_comment_item) {
    override fun convert(helper: BaseViewHolder, comment: Comment) {
        val replay = comment.replay
        val view = helper.getView<CircleImageView>(R.id.comment_item_avatar)
        ImageLoader.with(mContext)
                .load(comment.userAvatar).apply(RequestOptions().placeholder(R.drawable.account_center_img_user)
                        .error(R.drawable.account_center_img_user))
                .into(view)
        //这里只是显示用户昵称而已
        helper.setText(R.id.comment_item_name, comment.userNick)
                .setText(R.id.comment_item_time, DateUtils.formatDate(comment.commentTimeSeconds * 1000L, "yyyy-MM-dd"))
                .setGone(R.id.comment_item_good_tag, comment.good == 1)
                .setGone(R.id.comment_item_top_tag, comment.top == 1)
                .setGone(R.id.comment_item_vip_tag, comment.isDiscountVip)
                .addOnClickListener(R.id.comment_item_like)
                .setText(R.id.comment_item_content, Html.fromHtml(comment.commentContent))
                .setGone(R.id.comment_item_interval_line, helper.layoutPosition != data.size - 1)

        // Every branch writes the chapter text, including an empty string for a null chapter or an
        // empty title, so a recycled row never keeps a previous comment's chapter; a title "Intro"
        // shows as "（Intro）".
        comment.chapter?.let {
            if (it.title.isEmpty()) {
                helper.setText(R.id.comment_item_chapter_name, "")
            } else {
                helper.setText(R.id.comment_item_chapter_name, String.format("（%s）", it.title))
            }
        } ?: run { helper.setText(R.id.comment_item_chapter_name, "") }

        //是否点赞显示
        val likeView = helper.getView<IconTextView>(R.id.comment_item_like)
        // a voted comment shows at least one like
        val commentVoteCount = if (comment.isVoted) comment.voteNum.coerceAtLeast(1) else comment.voteNum
        // A count of 0 shows the like label instead of a number; a voted comment with voteNum 0
        // still shows 1.
        val commentStats: String = if (commentVoteCount > 0) commentVoteCount.toString() else mContext.getString(R.string.label_like)
        likeView.setText(commentStats)
        likeView.setIcon(if (comment.isVoted) R.drawable.ic_comment_like_fill else R.drawable.ic_comment_like)
        // A voted row disables the like view, so a further tap cannot reach the fragment.
        likeView.isEnabled = !comment.isVoted

        // A null or empty reply list hides the reply block; otherwise only the first reply is
        // shown, and it is always labelled with the author string instead of a user name.
        val hasReplay = null != replay && replay.isNotEmpty()

        helper.setGone(R.id.comment_item_replay, hasReplay)
        if (hasReplay) {
            val replayComment = replay!![0]
            helper.setText(R.id.comment_item_replay_user_name, mContext.getString(R.string.detail_author))
                    .setText(R.id.comment_item_replay_content, replayComment.commentContent)
                    .setText(
                            R.id.comment_item_replay_time,
                            DateUtils.formatDate(replayComment.commentTimeSeconds * 1000L, "yyyy-MM-dd")
                    )
        }
    }
}
