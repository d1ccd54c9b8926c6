/*
 * Binds Book items into item_store_more_book rows for MoreFragment. Each row shows a status label,
 * a formatted word count, the trimmed intro, the name and a cover, which is loaded through
 * ImageLoader with a crossfade. Strings and the image loader use the row view's own context.
 * getItemId returns the book id as a Long. MoreFragment turns on stable ids, so those ids must be
 * unique across the list.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R

import app.util.NumberUtils
import app.book.model.Book

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import app.ui.image.ImageLoader

class StoreMoreAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_store_more_book, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: Book) {

        val context = helper.itemView.context
        // status 2 means finished. Any other value shows as publishing.
        val statusText = if (item.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness

        // The word count goes through NumberUtils.formatCount before it fills the
        // detail_word_count format string.
        helper.setText(R.id.store_item_book_status, context.getString(statusText))
            .setText(
                R.id.store_item_book_words,
                String.format(context.getString(R.string.detail_word_count), NumberUtils.formatCount(item.wordCount))
            )
            .setText(R.id.store_item_book_desc, item.intro.trim())
            .setText(R.id.store_item_book_name, item.name)

        // cover may be null. default_cover is passed for both options on the request.
        with(helper.getView<ImageView>(R.id.store_item_book_cover)) {

            ImageLoader.with(context).load(item.cover?.vert).apply(
                RequestOptions().placeholder(R.drawable.default_cover).error(R.drawable.default_cover)
            ).transition(DrawableTransitionOptions.withCrossFade()).into(this)
        }
    }

    /**
     * A position with no item, or an item with a null id, yields 0.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id?.toLong() ?: 0L
    }
}
