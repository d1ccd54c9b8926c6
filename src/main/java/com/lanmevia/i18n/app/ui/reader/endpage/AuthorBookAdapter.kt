/*
 * Binds each Book to a list row by setting its name and loading its vertical cover with
 * ImageLoader, sized to 300 by 400 with a cross-fade. The context field must be assigned before
 * the first row is bound.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.book.model.Book

import app.ui.image.ImageLoader

class AuthorBookAdapter protected constructor() : BaseQuickAdapter<Book, BaseViewHolder>(0) {
    lateinit var context: Context
    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.store_item_book_name, item.name)
        val cover = helper.getView<ImageView>(R.id.store_item_book_cover)
        ImageLoader.fromContext(context)
                .load(item.cover?.vert)
                .override(300, 400)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(cover)
    }

    override fun getItemId(position: Int): Long {
        // Adapter positions count header rows first, so headerLayoutCount is subtracted; with one
        // header, position 3 reads mData[2] and returns that book's id.
        return mData[position - headerLayoutCount].id.toLong()
    }
}
