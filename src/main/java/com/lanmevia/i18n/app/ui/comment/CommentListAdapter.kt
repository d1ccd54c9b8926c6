/*
 * Fills one detail_comment_item row per Comment with the avatar, nickname, date, badges, HTML
 * content, chapter title, like count and first reply. Rows are reused, so each view is set on
 * every branch, even to empty text or GONE, and nothing from a previous comment stays visible.
 */
package com.lanmevia.i18n.app.ui.comment

import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.DateUtils
import de.hdodenhof.circleimageview.CircleImageView
import app.comment.model.Comment
import com.sellano.maojiu.app.R
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.orhanobut.logger.Logger
import app.ui.image.ImageLoader
import app.ui.dimen.Dimens

class CommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.detail_comment_item) {
    override fun convert(helper: BaseViewHolder, comment: Comment) {
        comment.apply {
            val reply = this.replay
            Logger.d(userAvatar)
            helper?.getView<CircleImageView>(R.id.comment_item_avatar)?.run {
                ImageLoader.with(context).load(userAvatar)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.account_center_img_user)
                                .error(R.drawable.account_center_img_user))
                        .into(this)

            }
            // Times are in seconds and are scaled to milliseconds as a Long, e.g. 90 becomes
            // 90000. setGone shows a view only when its flag is true, so the good badge appears
            // just for good == 1, and the top and vip badges stay hidden. The like view is
            // registered for the adapter's child click listener.
            helper?.setText(R.id.comment_item_name, userNick)
                    ?.setText(R.id.comment_item_time, DateUtils.formatDate(this.commentTimeSeconds * 1000L, "yyyy-MM-dd"))
                    ?.setGone(R.id.comment_item_good_tag, this.good == 1)
                    ?.setGone(R.id.comment_item_top_tag, false)
                    ?.setGone(R.id.comment_item_vip_tag, false)
                    ?.addOnClickListener(R.id.comment_item_like)
                    ?.setText(R.id.comment_item_content, Html.fromHtml(comment.commentContent))
            // chapterName is null only when there is no chapter or no holder, and the check below
            // then clears the text; a non-empty title is shown inside full-width parentheses.
            val chapterName = comment.chapter?.let {
                if (it.title.isEmpty()){
                    helper?.setText(R.id.comment_item_chapter_name,"")
                } else {
                    helper?.setText(R.id.comment_item_chapter_name,String.format("（%s）",it.title))
                }
            }
            if (chapterName == null){
                helper?.setText(R.id.comment_item_chapter_name,"")
            }
            helper?.getView<AppCompatTextView>(R.id.comment_item_like)?.run {
                // A voted comment shows at least 1, e.g. isVoted with voteNum 0 displays 1; an
                // unvoted 0 shows no number and drops the icon padding.
                var voteNum = if (comment.isVoted) comment.voteNum.coerceAtLeast(1) else comment.voteNum
                this.text = if (voteNum <= 0) "" else voteNum.toString()
                val drawable = ContextCompat.getDrawable(mContext, if (comment.isVoted) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike)?.apply {
                    // setCompoundDrawables uses the drawable's own bounds, so they are set here or
                    // the icon would draw with no size.
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
                setCompoundDrawables(drawable, null, null, null)
                compoundDrawablePadding = if (voteNum <= 0) 0 else Dimens.dpToPx(2f).toInt()
                setEnabled(!comment.isSelected)
            }
            helper?.setGone(R.id.comment_item_replay, reply != null && reply.isNotEmpty())
            if (reply != null && reply.isNotEmpty()) {
                reply[0].run {
                    helper?.setText(R.id.comment_item_replay_content, commentContent)
                            ?.setText(R.id.comment_item_replay_time, DateUtils.formatDate(this.commentTimeSeconds * 1000L, "yyyy-MM-dd"))
                }
            }
        }
    }

}
