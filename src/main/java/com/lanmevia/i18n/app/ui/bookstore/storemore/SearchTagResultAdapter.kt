/*
 * Binds SearchBook items into item_search_tag_list rows. Each row shows a status label, a
 * formatted word count, the name, the trimmed intro and a cover. The cover is loaded through
 * ImageLoader with a crossfade and uses default_cover as both placeholder and error image.
 * getItemId exposes the book id so that a list can turn on stable ids.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R

import android.widget.ImageView

import app.util.NumberUtils
import app.book.model.SearchBook

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import app.ui.image.ImageLoader

class SearchTagResultAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.item_search_tag_list, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: SearchBook) {

        // Status 2 picks the finished label, and every other value picks the publishing label.
        val statusText = if (item.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness

        // NumberUtils.formatCount shortens the word count, and the result is inserted into the
        // detail_word_count format string.
        helper.setText(R.id.store_item_book_status, mContext.getString(statusText))
            .setText(
                R.id.store_item_book_words,
                String.format(
                    mContext.getString(R.string.detail_word_count),
                    NumberUtils.formatCount(item.wordCount)
                )
            )
            .setText(R.id.store_item_book_name, item.name)
            .setText(R.id.store_item_book_desc, item.intro.trim())

        with(helper.getView<ImageView>(R.id.store_item_book_cover)) {
            // A missing cover passes null as the image source, leaving the default_cover images to
            // show.
            ImageLoader.with(context).load(item.cover?.vert).apply(
                RequestOptions().placeholder(R.drawable.default_cover).error(R.drawable.default_cover)
            ).transition(DrawableTransitionOptions.withCrossFade()).into(this)
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids come from id, with 0 when the position has no item. Stable ids need id to
        // be unique.
        return getItem(position)?.id?.toLong() ?: 0L
    }
}
