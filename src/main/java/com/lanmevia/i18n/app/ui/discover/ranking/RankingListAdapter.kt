/*
 * Binds one ranked book per row: category, formatted word count, name, cover image and a
 * description that joins a greyed status tag with the intro. The row's position sets the ranking
 * look. The first three rows carry a TOP badge with a position icon and show the name alone. Later
 * rows put their one-based rank before the name. getItemId exposes the book id that the fragment
 * reads back when a row is clicked.
 */
package com.lanmevia.i18n.app.ui.discover.ranking

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.book.model.RankBook
import app.util.NumberUtils
import com.sellano.maojiu.app.R
import app.ui.image.ImageLoader

class RankingListAdapter :
    BaseQuickAdapter<RankBook, BaseViewHolder>(R.layout.cqsc_item_discover_ranking_book) {
    override fun convert(helper: BaseViewHolder, item: RankBook) {
        // Positions are zero-based: row 0 shows just the name, while row 3 shows "4. " followed by
        // the name.
        helper.setText(R.id.ranking_item_book_category, item.subCategory)
            .setText(
                R.id.ranking_item_book_words, String.format(
                    mContext.getString(R.string.detail_word_count),
                    NumberUtils.formatCount(item.wordCount)
                )
            )
            .setText(
                R.id.ranking_item_book_name,
                if (helper.layoutPosition < 3) item.name else "${helper.layoutPosition + 1}. ${item.name}"
            )
        val view = helper.getView<ImageView>(R.id.ranking_item_book_cover)
        // Rows 0 to 2 show the badge with the text TOP.1 to TOP.3. Other rows hide it, which a
        // recycled view needs so that a former top row's badge does not linger.
        if (helper.layoutPosition < 3) {
            helper.setGone(R.id.ranking_item_book_hot, true)
                .setBackgroundRes(R.id.ranking_item_book_hot, rankIcon(helper.layoutPosition))
                .setText(R.id.ranking_item_book_hot, "TOP." + (helper.layoutPosition + 1))
        } else {
            helper.setGone(R.id.ranking_item_book_hot, false)
        }
        ImageLoader.with(view.context)
            .load(item.bookCover?.vert)
            .apply(
                RequestOptions().placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
        val builder = SpannableStringBuilder()
        builder.append("[")
        // A status of 2 selects the finished label; every other value selects the publishing
        // label.
        builder.append(
            helper.itemView.context.getString(
                if (item.status == 2) R.string.book_finished_briefness
                else R.string.book_publishing_briefness
            )
        )
        builder.append("]")
        // Only the bracketed status is greyed; the intro appended afterwards stays uncoloured
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#BBBBBB")),
            0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // This is appended after setSpan, and the span's exclusive end keeps text added at the end
        // outside the grey colour.
        builder.append(item.intro)
        helper.setText(R.id.ranking_item_book_desc, builder)
    }

    override fun getItemId(position: Int): Long {
        // A missing item or a null bookId yields 0.
        return getItem(position)?.bookId?.toLong() ?: 0L
    }

    /**
     * From convert only positions 0 to 2 reach this; 0 and 1 get their own icons, and every other
     * value falls to the third.
     */
    fun rankIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.ic_ranking_hot1
            1 -> R.drawable.ic_ranking_hot2
            else -> R.drawable.ic_ranking_hot3
        }
    }
}
