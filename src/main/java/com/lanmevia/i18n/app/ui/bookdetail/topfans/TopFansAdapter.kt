/*
 * Binds each BookReward into an item_fan_ranks row: the avatar with a fallback user image, the
 * name, a rank shown either as top-three medal images or as a zero-padded number, and a VIP level
 * view.
 */
package com.lanmevia.i18n.app.ui.bookdetail.topfans

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import com.bumptech.glide.request.RequestOptions
import app.book.model.BookReward

class TopFansAdapter :
    BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_fan_ranks) {

    override fun convert(helper: BaseViewHolder, bookReward: BookReward) {
        // The same default drawable is used while loading and when the load fails.
        app.ui.image.ImageLoader.with(mContext).load(bookReward.avatarUrl)
            .apply(
                RequestOptions().placeholder(R.drawable.account_center_img_user)
                    .error(R.drawable.account_center_img_user)
            )
            .into(helper.getView<ImageView>(R.id.fan_user_head))
        helper.setText(R.id.fan_user_name, bookReward.name)
        helper.setVisible(R.id.fan_user_rank, bookReward.ranking < 4)
        helper.setVisible(R.id.fan_user_rank_num, bookReward.ranking > 3)
        // Ranks 1 to 3 get the framed avatar and medal icon. Any ranking below 4 that is not 1 or
        // 2, including 0 or a negative value, falls to the third-place drawables.
        if (bookReward.ranking < 4) {
            helper.setVisible(R.id.fan_user_avatar, true)
            helper.setVisible(R.id.fan_user_rank_num, false)
            helper.setVisible(R.id.fan_user_rank, true)
            helper.setImageResource(R.id.fan_user_avatar, when (bookReward.ranking) {
                1 -> R.drawable.head_fan_rank_one
                2 -> R.drawable.head_fan_rank_two
                else -> R.drawable.head_fan_rank_three
            })
            helper.setImageResource(R.id.fan_user_rank, when (bookReward.ranking) {
                1 -> R.drawable.icon_fan_rank_one
                2 -> R.drawable.icon_fan_rank_two
                else -> R.drawable.icon_fan_rank_three
            })
        } else {
            helper.setVisible(R.id.fan_user_avatar, false)
            helper.setVisible(R.id.fan_user_rank_num, true)
            helper.setVisible(R.id.fan_user_rank, false)
            // Pads to at least two digits, so ranking 7 shows as "07" and 12 as "12".
            val rankStr = String.format("%02d", bookReward.ranking)
            helper.setText(R.id.fan_user_rank_num, rankStr)
        }
        // Any level other than 3 hides the level view; for 3 this method leaves its visibility as
        // the row already had it.
        if (bookReward.userVipLevel != 3) {
            helper.setVisible(R.id.fan_user_level, false)
        }
    }
}
