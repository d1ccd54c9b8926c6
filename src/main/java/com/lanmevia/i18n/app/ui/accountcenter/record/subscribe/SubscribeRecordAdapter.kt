/*
 * Adapter for purchased-book rows. Each row loads the cover, shows the book name and purchase
 * date, a whole-book or chapter-count hint, and a combined price text. The detail button is
 * registered as a child click, so the screen that owns the adapter handles it through the
 * adapter's child-click listener.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.widget.ImageView
import app.util.DateUtils
import app.book.model.CostBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.ui.image.ImageLoader

class SubscribeRecordAdapter : BaseQuickAdapter<CostBook, BaseViewHolder>(R.layout.item_subscribe_record) {
    override fun convert(helper: BaseViewHolder, item: CostBook) {
        val view = helper.itemView
        val context = view.context
        val cover = helper.getView<ImageView>(R.id.item_subscribe_record_cover)
        // Placeholder and error images are both the default cover, so the cover shows it while
        // loading and when loading fails.
        ImageLoader.with(context)
                .load(item.bookCover?.vert ?: "")
                .apply(RequestOptions().centerCrop())
                .apply(RequestOptions().placeholder(R.drawable.default_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(cover)
        // The detail button is shown only for per-chapter purchases, not whole-book ones.
        if (item.entireSubscription) {
            helper.setVisible(R.id.item_subscribe_record_detail, false)
        } else {
            helper.setVisible(R.id.item_subscribe_record_detail, true)
        }

        val subs = if (item.entireSubscription) {
            mContext.getString(R.string.subscribe_book_hint)
        } else {
            // The chapter hint is filled with costNum, the number of chapters bought.
            String.format(mContext.getString(R.string.subscribe_chapter_hint), item.costNum)
        }
        // Price text cases: coin 30 and premium 5 give "30"+coin unit+"+5"+premium unit. Coin 0
        // and premium 5 give "5"+premium unit with no plus. Both 0 give no text.
        val coin = if (item.coin == 0) "" else item.coin.toString() + context.getString(R.string.coin_unit)
        val premium = if (item.premium == 0) "" else {
            if (coin == "") {
                item.premium.toString() + context.getString(R.string.premium_unit)

            } else {
                "+" + item.premium + context.getString(R.string.premium_unit)

            }
        }


        // The date is formatted as yyyy-MM-dd, and the first whitespace-separated piece is kept.
        // The VIP tag shows only for discounted rows, and the total view is hidden when coin and
        // premium are both 0.
        helper.setText(R.id.item_subscribe_record_title, item.bookName)
                .addOnClickListener(R.id.item_subscribe_record_detail)
                .setText(R.id.item_subscribe_record_time, DateUtils.formatDatetime(item.costTime * 1000L, "yyyy-MM-dd").split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
                .setText(R.id.item_subscribe_record_count, subs)
                .setText(R.id.item_subscribe_record_coin, coin + premium)
                .setGone(R.id.item_subscribe_vip_tag, item.isDiscount)
                .setGone(R.id.item_subscribe_record_total,if(item.coin==0&&item.premium==0) false else true)

    }
}
