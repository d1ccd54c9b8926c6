/*
 * Binds read-log entries, each a CheckedExtension wrapping a book with its extension, into rows
 * showing name, latest chapter, progress, status and cover. editMode switches the rows between
 * normal and selection display; toggleEditMode flips it and rebinds every row. Payload updates
 * also run a full convert rather than a partial one.
 */
package com.lanmevia.i18n.app.ui.bookshelf.readlog

import androidx.appcompat.widget.AppCompatImageView
import app.ribbon.RoundedCornersTransformation
import app.rx.checked.CheckedExtension
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.ui.image.ImageLoader

class ReadLogAdapter :
    BaseQuickAdapter<CheckedExtension, BaseViewHolder>(R.layout.item_shelf_readlog) {

    var editMode = false
        private set

    override fun convert(helper: BaseViewHolder, extension: CheckedExtension) {
        // Entries with no state are left unbound, so a recycled row keeps whatever it last showed.
        val bookItem = extension.state ?: return
        // setGone shows the view when the flag is true and makes it GONE otherwise, so the
        // checkbox appears only in edit mode and the update mark only when bookUpdateState is
        // true. setVisible hides the add button as INVISIBLE, keeping its space, for favorites and
        // in edit mode. Clicks on the add button are forwarded through the adapter's child-click
        // listener.
        helper
            .setText(R.id.book_item_name, bookItem.book.name)
            .setText(
                R.id.book_item_last_chapter,
                mContext.getString(R.string.read_complete_chapter, bookItem.book.lastChapterTitle)
            )
            .setText(
                R.id.book_item_progress,
                mContext.getString(R.string.read_progress, bookItem.extension.chapterTitle)
            )
            .setText(
                R.id.book_item_status,
                mContext.getString(
                    if (bookItem.book.status == 2) R.string.book_finished_briefness
                    else R.string.book_publishing_briefness
                )
            )
            .setGone(R.id.book_item_checkbox, editMode)
            .setChecked(R.id.book_item_checkbox, extension.checked)
            .setGone(R.id.book_item_update, bookItem.book.bookUpdateState)
            .setVisible(R.id.book_item_add, !bookItem.extension.favorite && !editMode)
            .addOnClickListener(R.id.book_item_add)
        ImageLoader.with(mContext)
            .load(bookItem.book.cover?.vert)
            .apply(
                RequestOptions()
                    .error(R.drawable.default_cover)
                    .placeholder(R.drawable.default_cover)
                    .transform(RoundedCornersTransformation())
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(helper.getView<AppCompatImageView>(R.id.book_item_cover))
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        item: CheckedExtension,
        payloads: MutableList<Any>
    ) {
        convert(helper, item)
    }

    /**
     * Uses the book id, or -1 when state, book or id is null.
     */
    override fun getItemId(position: Int): Long {
        return data[position].state?.book?.id?.toLong() ?: -1
    }

    fun toggleEditMode() {
        editMode = !editMode
        notifyDataSetChanged()
    }
}
