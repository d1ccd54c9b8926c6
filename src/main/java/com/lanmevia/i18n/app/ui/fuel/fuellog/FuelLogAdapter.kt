/*
 * Binds each FuelLogItem to a row: a premium line with its leading amount enlarged, the date
 * formatted as year-month-day, and a status label whose text and color follow the status.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import app.book.model.FuelLogItem
import app.util.DateUtils

class FuelLogAdapter : BaseQuickAdapter<FuelLogItem, BaseViewHolder>(R.layout.fuel_log_item, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: FuelLogItem) {
        val content = mContext.getString(R.string.item_fuel_detail_premium,item.premium)
        // The size span covers the first N characters, where N is the length of premium as text,
        // so a premium of 150 spans 0 to 3; this relies on the formatted string starting with that
        // value.
        val builder = SpannableStringBuilder(content)
        // Enlarge the leading premium amount
        builder.setSpan(AbsoluteSizeSpan(22, true), 0, "${item.premium}".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // item.date is multiplied by 1000L, so the product is a Long and cannot overflow Int
        // arithmetic.
        helper.setText(R.id.fuel_log_item_premium, builder)
                .setText(R.id.fuel_log_item_time, DateUtils.formatDate(item.date*1000L,"yyyy-MM-dd"))
        // Only the exact status "received" gets the gold label; any other value gets the grey
        // unreceived label.
        if (item.status == "received") {
            helper.setTextColor(R.id.fuel_log_item_status, Color.parseColor("#C1831C")).setText(R.id.fuel_log_item_status,mContext.getString(R.string.welfare_fuel_received))
        } else {
            helper.setTextColor(R.id.fuel_log_item_status, Color.parseColor("#838383")).setText(R.id.fuel_log_item_status,mContext.getString(R.string.welfare_fuel_unreceived))
        }
    }
}
