/*
 * Binds search-result books to rows in the same layout as the recommendation list, without stable
 * ids or logging. Each row gets a cover image, then a description made of a gray bracketed status
 * label followed by the intro, then the title and category.
 */
package com.lanmevia.i18n.app.ui.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.book.model.SearchBook
import app.ui.image.ImageLoader

class SearchResultAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(
    R.layout.item_search_result,
    ArrayList()
) {

    override fun convert(helper: BaseViewHolder, item: SearchBook) {
        val mContext = helper.itemView.context
        // The default_cover drawable stands in while the image loads and when it fails.
        ImageLoader.with(mContext).load(item.cover?.vert ?: "")
            .placeholder(R.drawable.default_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.item_search_result_cover))
        val introSpan = SpannableStringBuilder().apply {
            append("[")
            // Status 2 shows the finished label, and anything else shows the publishing one.
            append(
                mContext.getString(
                    if (item.status == 2)
                        R.string.book_finished_briefness else R.string
                        .book_publishing_briefness
                )
            )
            append("]")
            // The gray span runs from 0 to the current length, which ends at the closing bracket.
            // Its exclusive end keeps the intro appended later uncolored.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#BBBBBB")),
                0,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append(item.intro)
        }
        helper.setText(R.id.item_search_result_desc, introSpan)
        helper.setText(R.id.item_search_result_title, item.name)
            .setText(R.id.item_search_book_category, item.subclassName)

    }

}
