/*
 * Binds RecordViewModel.Record rows for a sectioned list. Header rows show their month label, and
 * data rows are cast to RewardDetail and filled with cover, prize, book title, time and costs.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.reward

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.DateUtils
import app.book.model.RewardDetail
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.ui.image.ImageLoader

class RewardAdapter : BaseSectionQuickAdapter<RecordViewModel.Record, BaseViewHolder>(R.layout.item_record_detail, R.layout.item_record_header, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: RecordViewModel.Record?) {
        // Only non-header rows reach convert, and their wrapped item must be a RewardDetail or the
        // cast throws.
        val data = item?.t as RewardDetail

        with(helper.itemView) {
            ImageLoader.of(context).load(data.cover?.vert).apply(RequestOptions().centerCrop())
                    .apply(RequestOptions().placeholder(R.drawable.default_cover).error(R.drawable.default_cover)).transition(DrawableTransitionOptions.withCrossFade())
                    .into(helper.getView<ImageView>(R.id.item_subscribe_record_cover))
            helper.setText(R.id.item_record_detail_prize_desc, data.prizeDesc + "X1")
            helper.setText(R.id.item_record_detail_name,
                    String.format(context.getString(R.string.reward_log_title), data.bookName))
            // costTime is in seconds, so it is scaled to milliseconds before formatting.
            helper.setText(R.id.item_record_time_date, DateUtils.formatDateTime(data.costTime * 1000L))
            // setGone shows the view only when the condition holds, so a coin cost of 0 hides the
            // line, and a cost of 5 reads "-5" followed by the coin unit.
            helper.setText(R.id.item_record_detail_coin, "-${data.costCoin}${context.getString(R.string.coin_unit)}").setGone(R.id.item_record_detail_coin, data.costCoin > 0)
            helper.setText(R.id.item_record_detail_premium, "-${data.costPremium}${context.getString(R.string.premium_unit)}").setGone(R.id.item_record_detail_premium, data.costPremium > 0)
        }
    }

    /**
     * The header layout's root view is itself the TextView that holds the month label.
     */
    override fun convertHead(holder: BaseViewHolder?, item: RecordViewModel.Record?) {
        (holder?.itemView as TextView).text = item?.header
    }

    /**
     * Returns the data rows with the month headers left out.
     */
    fun getNonHeaderItems() = data.filter { !it.isHeader }
}
