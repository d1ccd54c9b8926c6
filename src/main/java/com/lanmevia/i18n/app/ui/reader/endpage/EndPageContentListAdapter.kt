/*
 * Binds each chapter excerpt to an item_end_page_content row, with the chapter title and its
 * content rendered in a PlainTextView. Stable row ids come from each excerpt's id, offset by the
 * number of header rows.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R

import group.deny.reader.widget.PlainTextView

import app.book.model.EndPageChapterContent

class EndPageContentListAdapter(
    val context: Context
) : BaseQuickAdapter<EndPageChapterContent, BaseViewHolder>(R.layout.item_end_page_content) {

    override fun convert(helper: BaseViewHolder, item: EndPageChapterContent) {
        helper.setText(R.id.end_page_book_chapter, item.title)
        val desc = helper.getView<PlainTextView>(R.id.end_page_book_desc)
        // Empty content clears the text, so a recycled view does not keep the text of its previous item.
        if (item.content.isNotEmpty()) {
            desc.setText(item.content)
        } else {
            desc.setText("")
        }
    }

    override fun getItemId(position: Int): Long {
        // Positions count header rows first; with two headers, position 5 reads mData[3].
        return mData[position - headerLayoutCount].id.toLong()
    }
}
