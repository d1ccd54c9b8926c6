package com.lanmevia.i18n.app.ui.booktopic

import android.widget.ImageView
import app.book.model.BookTopic
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import app.ui.image.ImageLoader

/**
 * Starts with an empty list; rows arrive from the fragment through setNewData and addData.
 */
internal class BookTopicAdapter : BaseQuickAdapter<BookTopic, BaseViewHolder>(R.layout.book_topic_item, ArrayList()) {
  // The topic id serves as the item id, used to open the topic's list on click.
  override fun getItemId(position: Int): Long {
    // A missing item gives id 0.
    return getItem(position)?.id?.toLong() ?: 0L
  }

  override fun convert(helper: BaseViewHolder, bookTopic: BookTopic) {
    val context = helper.itemView.context
    val coverImageView = helper.getView<ImageView>(R.id.book_topic_item_cover)

    // The placeholder and the error image are the same default cover, so a missing or failing
    // topicCover still shows a cover.
    ImageLoader.with(context)
        .load(bookTopic.topicCover)
        .apply(RequestOptions()
            .placeholder(R.drawable.default_cover)
            .error(R.drawable.default_cover))
        .into(coverImageView)

    // Each count is passed as the argument to its format string.
    helper.setText(R.id.book_topic_item_title, bookTopic.topicName)
        .setText(R.id.book_topic_item_book_num, String.format(mContext.getString(R.string.book_topic_book_num), bookTopic.bookNum))
        .setText(R.id.book_topic_item_read_num, String.format(mContext.getString(R.string.book_topic_read_num), bookTopic.readNum))
        .setText(R.id.book_topic_item_sub_content, bookTopic.intro)
  }
}
