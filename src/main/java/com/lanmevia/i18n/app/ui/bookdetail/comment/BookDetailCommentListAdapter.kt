/*
 * Binds each Comment into a book_detail_comment_item row: the avatar loads through ImageLoader
 * with the default user image as placeholder and error fallback, the timestamp becomes a date,
 * three tags follow the comment's flags, and the content is rendered from HTML.
 */
package com.lanmevia.i18n.app.ui.bookdetail.comment

import android.text.Html
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.DateUtils
import com.csdn.roundview.RoundImageView
import app.comment.model.Comment
import com.sellano.maojiu.app.R
import app.ui.image.ImageLoader

class BookDetailCommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.book_detail_comment_item) {
    override fun convert(helper: BaseViewHolder, comment: Comment) {
        val view = helper.getView<RoundImageView>(R.id.comment_item_avatar)
        ImageLoader.with(mContext)
                .load(comment.userAvatar).apply(RequestOptions().placeholder(R.drawable.account_center_img_user)
                        .error(R.drawable.account_center_img_user))
                .into(view)
        // commentTimeSeconds is multiplied by 1000 into milliseconds before formatting; the good
        // and top tags show only when the value equals 1, and any other value hides them.
        helper.setText(R.id.comment_item_name, comment.userNick)
                .setText(R.id.comment_item_time, DateUtils.formatDate(comment.commentTimeSeconds * 1000L, "yyyy-MM-dd"))
                .setGone(R.id.comment_item_good_tag, comment.good == 1)
                .setGone(R.id.comment_item_top_tag, comment.top == 1)
                .setGone(R.id.comment_item_vip_tag, comment.isDiscountVip)
                .setText(R.id.comment_item_content, Html.fromHtml(comment.commentContent))
    }
}
