/*
 * Binds each ReadLogItem to a reading-history row: name, serial status, last chapter, cover and a
 * shelf button whose label, background and text colour all follow historyType. The button is
 * registered as a child-click target so BookHistoryFragment can react to taps on it.
 */
package com.lanmevia.i18n.app.ui.user.readlog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.book.model.ReadLogItem
import com.sellano.maojiu.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.image.ImageLoader

class BookHistoryAdapter(val context: Context) : BaseQuickAdapter<ReadLogItem, BaseViewHolder>(R.layout.book_history_item, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: ReadLogItem) {
        helper
            .setText(R.id.book_item_name, item.bookName)
            .setText(R.id.book_item_user_name, if (item.bookStatus == 1) R.string.book_publishing else R.string.book_finished_briefness)
            .setText(R.id.book_item_chapter, context.getString(R.string.read_progress, item.chapterTitle))
            .setText(R.id.book_detail_add, if (item.historyType == 0) "+书架" else "在书架")

        val img: ImageView = helper.getView(R.id.book_item_cover)
        ImageLoader.with(context).load(item.bookCover).transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.drawable.default_cover).error(R.drawable.default_cover).into(img)

        helper.addOnClickListener(R.id.book_detail_add)
        helper
            .setBackgroundRes(R.id.book_detail_add, if (item.historyType == 0) R.drawable.bg_readlog_add_shelf else R.drawable.bg_readlog_add_shelf1)
            .setTextColor(R.id.book_detail_add, Color.parseColor(
                if (item.historyType == 0) "#33A7FF"
                else "#BBBBBB"))
    }

    /**
     * The row id is the book id, or -1 when the item or its bookId is null. The fragment reads
     * this id when the shelf button is tapped.
     */
    override fun getItemId(position: Int): Long {
        return mData[position]?.bookId?.toLong() ?: -1L
    }
}
