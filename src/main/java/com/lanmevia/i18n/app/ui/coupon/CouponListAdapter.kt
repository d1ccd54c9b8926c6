/*
 * Binds a sectioned coupon list. Header rows get a title and an indicator colour from convertHead.
 * Coupon rows get their text, colours, a validity line and one action badge from convert, chosen
 * by the card's numeric status. Clicks on the instructions group and the use buttons are
 * registered on each row, so a child-click listener set on the adapter receives them by view id.
 */
package com.lanmevia.i18n.app.ui.coupon

import android.graphics.Color
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import app.book.model.BenefitsCard
import app.util.DateUtils

class CouponListAdapter :
    BaseSectionQuickAdapter<CouponViewModel.Record, BaseViewHolder>(
        R.layout.item_coupon,
        R.layout.coupon_list_type_title,
        ArrayList()
    ) {


    override fun convert(
        helper: BaseViewHolder,
        item: CouponViewModel.Record
    ) {
        // Every non-header Record must carry a BenefitsCard in t; any other object throws
        // ClassCastException here.
        val card = item.t as BenefitsCard
        // The description's visibility and the arrow icon both follow card.received, so the
        // expanded text and the arrow direction always agree.
        helper
            .setText(R.id.coupon_name, card.title)
            .setText(R.id.coupon_short_desc, card.shortDesc)
            .setText(R.id.coupon_desc, card.desc)
            .setGone(R.id.coupon_desc, card.received)
            .setGone(R.id.coupon_remind, card.isExpire)
            .setImageResource(
                R.id.coupon_instructions_img,
                if (card.received) R.drawable.ic_arrow_top else R.drawable.ic_arrow_bottom
            )
            .addOnClickListener(R.id.coupon_instructions_group)
            .addOnClickListener(R.id.action_use)
            .addOnClickListener(R.id.action_using)
        // Times are in seconds and are multiplied by 1000L into Long milliseconds, so 86400
        // becomes 86400000. Status 1 shows the expiry with the time of day. Statuses 3 and 4 show
        // a start-to-expiry date range and hide the reminder. Status 2 shows only the expiry date,
        // and its custom button appears only when both its text and its action are non-empty. Each
        // branch sets all four action views, so a recycled row never keeps the previous badge.
        when (card.status) {
            // usable
            1 -> helper
                .setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item)
                .setTextColor(R.id.coupon_name, Color.parseColor("#4A90E2"))
                .setText(
                    R.id.coupon_time,
                    String.format(
                        mContext.getString(R.string.coupon_list_item_use_end_time),
                        DateUtils.formatDate(card.expiryTime * 1000L, "yyyy-MM-dd HH:mm")
                    )
                )
                .setVisible(R.id.action_use, true)
                .setVisible(R.id.action_using, false)
                .setVisible(R.id.action_lose, false)
                .setVisible(R.id.action_used, false)
            // used
            4 -> helper
                .setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item_lose)
                .setTextColor(R.id.coupon_name, Color.parseColor("#000000"))
                .setText(
                    R.id.coupon_time,
                    String.format(
                        mContext.getString(R.string.coupon_list_item_used_end_time),
                        DateUtils.formatDate(card.startTime * 1000L, "yyyy-MM-dd"),
                        DateUtils.formatDate(card.expiryTime * 1000L, "yyyy-MM-dd")
                    )
                )
                .setVisible(R.id.action_use, false)
                .setVisible(R.id.action_using, false)
                .setVisible(R.id.action_lose, false)
                .setVisible(R.id.action_used, true)
                .setVisible(R.id.coupon_remind, false)
            // in use
            2 -> helper
                .setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item_useing)
                .setTextColor(R.id.coupon_name, Color.parseColor("#8B572A"))
                .setText(
                    R.id.coupon_time,
                    String.format(
                        mContext.getString(R.string.coupon_time_format),
                        DateUtils.formatDate(card.expiryTime * 1000L, "yyyy-MM-dd")
                    )
                )
                .setText(R.id.action_using, card.buttonText)
                .setVisible(R.id.action_use, false)
                .setVisible(
                    R.id.action_using,
                    card.buttonText.isNotEmpty() && card.action.isNotEmpty()
                )
                .setVisible(R.id.action_lose, false)
                .setVisible(R.id.action_used, false)
            // expired
            3 -> helper
                .setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item_lose)
                .setTextColor(R.id.coupon_name, Color.parseColor("#000000"))
                .setText(
                    R.id.coupon_time,
                    String.format(
                        mContext.getString(R.string.coupon_list_item_used_end_time),
                        DateUtils.formatDate(card.startTime * 1000L, "yyyy-MM-dd"),
                        DateUtils.formatDate(card.expiryTime * 1000L, "yyyy-MM-dd")
                    )
                )
                .setVisible(R.id.action_use, false)
                .setVisible(R.id.action_using, false)
                .setVisible(R.id.action_lose, true)
                .setVisible(R.id.action_used, false)
                .setVisible(R.id.coupon_remind, false)
        }
    }

    /**
     * Header rows read the header string. Exactly "0" gives the in-use title with a brown
     * indicator, and any other value gives the unused title with a blue indicator.
     */
    override fun convertHead(
        helper: BaseViewHolder,
        item: CouponViewModel.Record
    ) {
        if (item.header == "0") {
            helper.setText(R.id.title, R.string.coupon_item_title_using)
                .setBackgroundColor(R.id.indicator, Color.parseColor("#89582E"))

        } else {
            helper.setText(R.id.title, R.string.coupon_item_title_unuse)
                .setBackgroundColor(R.id.indicator, Color.parseColor("#4D91E0"))

        }
    }
}
