/*
 * Binds one SearchBook to an item_genre_book row with its trimmed intro, name, joined tags, a
 * finished or publishing label and a vertical cover image. getItemId exposes the book id, which
 * the list fragment uses to open the book after a click.
 */
package com.lanmevia.i18n.app.ui.genre.list

import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView
import app.book.model.SearchBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.ui.image.ImageLoader

class GenreListAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.item_genre_book) {

    override fun convert(helper: BaseViewHolder, item: SearchBook) {
        helper.setText(R.id.genre_item_book_desc, item.intro.trim())
            .setText(R.id.genre_item_book_name, item.name)

        val builder = SpannableStringBuilder()
        // Tags are split on an ASCII comma, a full-width comma or any whitespace character and
        // joined with a middle dot, so "fantasy，magic war" becomes "fantasy·magic·war". Two
        // separators in a row leave an empty segment, giving two dots.
        val tags = item.bookTags.split("[,，\\s]".toRegex())
        tags.forEachIndexed { index, tag ->
            if (index != 0) builder.append("·")
            builder.append(tag)
        }
        helper.setText(R.id.genre_item_book_tag, builder)

        val statusView = helper.getView<TextView>(R.id.genre_item_book_status)
        // Only status 2 gets the finished label. Every other value, unknown ones included, shows
        // the publishing label.
        if (item.status == 2) {
            statusView.text = mContext.getString(R.string.book_finished_briefness)
        } else {
            statusView.text = mContext.getString(R.string.book_publishing_briefness)
        }


        val coverView = helper.getView<ImageView>(R.id.genre_item_book_cover)
        // A null cover or null vert URL falls back to default_cover, the same image used while
        // loading and on error.
        ImageLoader.with(coverView.context)
            .load(item.cover?.vert)
            .apply(RequestOptions()
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
            ).transition(DrawableTransitionOptions.withCrossFade())
            .into(coverView)
    }

    override fun getItemId(position: Int): Long {
        // Gives 0 when there is no item at the position or its id is null. The click handler turns
        // this value back into an Int book id.
        return getItem(position)?.id?.toLong() ?: 0L
    }
}
