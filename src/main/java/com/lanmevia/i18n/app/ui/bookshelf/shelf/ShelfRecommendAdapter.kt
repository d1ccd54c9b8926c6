/*
 * Binds each RecommendBook into an item_shelf_recommend row. The name goes into a text view, and
 * the vertical cover URL is loaded into the cover image with a cross-fade, showing default_cover
 * while loading or on failure. Item ids come from the book id.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import android.widget.ImageView
import app.book.model.RecommendBook
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import app.ui.image.ImageLoader

class ShelfRecommendAdapter : BaseQuickAdapter<RecommendBook, BaseViewHolder>(R.layout.item_shelf_recommend) {
    override fun convert(helper: BaseViewHolder, item: RecommendBook) {
        helper.setText(R.id.book_item_name, item.name)
        ImageLoader.with(mContext)
            .load(item.cover?.vert ?: "")
            .apply(RequestOptions().placeholder(R.drawable.default_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.book_item_cover))
    }

    override fun getItemId(i: Int): Long {
        val item = getItem(i)
        // A missing item or a null id yields 0, so any such rows share one id.
        return item?.id?.toLong() ?: 0L
    }
}
