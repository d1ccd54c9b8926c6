/*
 * Binds each RankBook to an item_ranking_book row, showing the category, the formatted word count,
 * the trimmed intro, the name and a vertical cover loaded with a cross-fade. The default cover
 * serves as both the placeholder and the error image. Item ids come from the book id, so a click
 * handler can recover which book was tapped.
 */
package com.lanmevia.i18n.app.ui.ranking

import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.book.model.RankBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.NumberUtils
import com.sellano.maojiu.app.R
import app.ui.image.ImageLoader

class RankingListAdapter : BaseQuickAdapter<RankBook, BaseViewHolder>(
    R.layout.item_ranking_book
) {
    override fun convert(helper: BaseViewHolder, item: RankBook) {
        helper.setText(R.id.ranking_item_book_category, item.category)
            .setText(
                R.id.ranking_item_book_words,
                String.format(
                    mContext.getString(R.string.detail_word_count),
                    NumberUtils.formatCount(item.wordCount)
                )
            )
            .setText(R.id.ranking_item_book_desc, item.intro.trim())
            .setText(R.id.ranking_item_book_name, item.name)
            .getView<ImageView>(R.id.ranking_item_book_cover)
            .run {
                ImageLoader.with(context)
                    .load(item.bookCover?.vert)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.default_cover)
                            .error(R.drawable.default_cover)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(this)
            }
    }

    override fun getItemId(position: Int): Long {
        // This returns 0 when the position has no item or the book has no id; RankingListFragment
        // narrows the id back to an Int to open the book.
        return getItem(position)?.bookId?.toLong() ?: (0L)
    }
}
