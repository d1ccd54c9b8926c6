/*
 * Sectioned adapter for chapter purchase records. Header rows show a record's header text. Item
 * rows unwrap a CostDetail and show the chapter title, the date and time, and the coin and premium
 * amounts. getNonHeaderItems returns the item records without the headers.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.widget.TextView
import app.util.DateUtils
import app.book.model.CostDetail
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel

class ChapterSubscribeAdapter : BaseSectionQuickAdapter<RecordViewModel.Record, BaseViewHolder>(R.layout.item_record_chapter_detail, R.layout.item_record_header, arrayListOf()) {
    override fun convert(helper: BaseViewHolder, item: RecordViewModel.Record) {
        // Every non-header record must wrap a CostDetail, or this cast throws.
        val detail = item.t as CostDetail
        val context = helper.itemView.context
        // Each amount view is visible only when its value is positive. For example, coin 0 with
        // premium 5 shows only the premium line, "-5" followed by the premium unit.
        helper.setText(R.id.item_record_detail_name, detail.chapterTitle)
                .setText(R.id.item_record_time_date, DateUtils.formatDatetime(detail.costTime.toLong() * 1000).substring(5, 11))
                .setText(R.id.item_record_time_second, DateUtils.formatDatetime(detail.costTime.toLong() * 1000).substring(11))
                 .setText(R.id.item_record_detail_coin, "-${detail.coin}" + context.getString(R.string.coin_unit))
                .setGone(R.id.item_record_detail_coin, detail.coin > 0)
                .setText(R.id.item_record_detail_premium, "-${detail.premium}" + context.getString(R.string.premium_unit))
                .setGone(R.id.item_record_detail_premium, detail.premium > 0)

    }

    /**
     * The header layout's root view must itself be a TextView.
     */
    override fun convertHead(holder: BaseViewHolder?, record: RecordViewModel.Record?) {
        (holder?.itemView as TextView).text = record?.header
    }

    fun getNonHeaderItems(): List<RecordViewModel.Record> {
        return data.filterNot { it.isHeader }
    }
}
