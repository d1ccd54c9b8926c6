/*
 * Binds each PremiumDetail to an item_premium_book row. convert fills the title, two formatted
 * times and the coin count, then picks one status look from remain and status. getItemId supplies
 * the entry id, and dataCount reports how many data entries are held, which the fragment uses for
 * paging and error handling.
 */
package com.lanmevia.i18n.app.ui.payment.premium

import android.graphics.Color
import app.book.model.PremiumDetail
import app.util.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R

class PremiumListAdapter : BaseQuickAdapter<PremiumDetail, BaseViewHolder>(R.layout.item_premium_book) {

    /**
     * endTime and createTime are multiplied by 1000 before formatting, so they are read as
     * seconds: 90 becomes 90000 ms. The count label is '+' followed by coin, so 50 shows '+50'.
     */
    override fun convert(helper: BaseViewHolder, item: PremiumDetail) {
        helper
                .setText(R.id.item_premium_title, item.type)
                .setText(R.id.item_premium_period, String.format(mContext.getString(R.string.premium_list_deadline_hint), DateUtils.formatDateTime(item.endTime.toLong() * 1000)))
                .setText(R.id.item_premium_create_time, String.format(mContext.getString(R.string.premium_list_giving_time_hint), DateUtils.formatDateTime(item.createTime.toLong() * 1000)))
                .setText(R.id.item_premium_num, "${String.format("+%s", item.coin)}")
        // Branches are tried in order, so an item with remain 0 shows as used even when its status
        // is not 1. Each branch sets the title, count and unit colors again because rows are
        // reused for other items.
        when {
            item.remain <= 0 -> {
                // used up
                helper
                        .setText(R.id.item_premium_status, R.string.premium_list_giving_status_used)
                        .setVisible(R.id.item_premium_status, true)
                        .setTextColor(R.id.item_premium_status, Color.parseColor("#C3C7CA"))
                        .setTextColor(R.id.item_premium_title, Color.parseColor("#999999"))
                        .setTextColor(R.id.item_premium_num, Color.parseColor("#999999"))
                        .setTextColor(R.id.item_premium_unit, Color.parseColor("#999999"))
            }

            item.status != 1 -> {
                // 已过期 show 已过期
                helper
                        .setText(R.id.item_premium_status, R.string.premium_list_giving_status_expired)
                        .setVisible(R.id.item_premium_status, true)
                        .setTextColor(R.id.item_premium_status, Color.parseColor("#C3C7CA"))
                        .setTextColor(R.id.item_premium_title, Color.parseColor("#999999"))
                        .setTextColor(R.id.item_premium_num, Color.parseColor("#999999"))
                        .setTextColor(R.id.item_premium_unit, Color.parseColor("#999999"))
            }
            // Reached only with remain above 0 and status 1. remain equal to coin means nothing
            // was spent: coin 100 with remain 100 hides the status label, while remain 40 falls to
            // the in-use branch.
            item.remain == item.coin -> {
                // 未使用 hide 使用中
                helper
                        .setVisible(R.id.item_premium_status, false)
                        .setTextColor(R.id.item_premium_title, androidx.core.content.ContextCompat.getColor(mContext, R.color.colorAccent))
                        .setTextColor(R.id.item_premium_num, androidx.core.content.ContextCompat.getColor(mContext, R.color.colorAccent))
                        .setTextColor(R.id.item_premium_unit, androidx.core.content.ContextCompat.getColor(mContext, R.color.colorAccent))
            }
            else -> {
                // 使用中
                helper
                        .setText(R.id.item_premium_status, R.string.premium_list_giving_status_in_use)
                        .setVisible(R.id.item_premium_status, true)
                        .setTextColor(R.id.item_premium_status, Color.parseColor("#FF445B"))
                        .setTextColor(R.id.item_premium_title, androidx.core.content.ContextCompat.getColor(mContext, R.color.colorAccent))
                        .setTextColor(R.id.item_premium_num, androidx.core.content.ContextCompat.getColor(mContext, R.color.colorAccent))
                        .setTextColor(R.id.item_premium_unit, androidx.core.content.ContextCompat.getColor(mContext, R.color.colorAccent))
            }
        }
    }

    /**
     * Returns the entry's id as a Long, or 0 when there is no item at that position or the item
     * has no id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id?.toLong() ?: 0L
    }

    /**
     * Counts only the data list, not header or footer views added to the adapter.
     */
    val dataCount: Int
        get() = data.size
}
