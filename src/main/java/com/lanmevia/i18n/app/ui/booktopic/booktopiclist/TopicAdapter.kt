/*
 * Binds each TopicBook to one topic_item row: cover, title, vote count, a subtitle, a rating bar,
 * a quoted intro and a shelf button whose look follows the book's selected flag. The shelf group
 * is registered as a child click target, so the list's child-click listener handles taps on it.
 * That listener gets the row's book id from getItemId.
 */
package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellano.maojiu.app.R

import com.bumptech.glide.request.RequestOptions
import app.util.NumberUtils
import app.book.model.TopicBook

import app.ui.image.ImageLoader

class TopicAdapter :
    BaseQuickAdapter<TopicBook, BaseViewHolder>(
        R.layout.topic_item,
        mutableListOf(),
    ) {

    /**
     * Returns the row's book id, or 0 when there is no item at that position or it has no bookId.
     * Callers turn it back into an Int book id.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return item?.bookId?.toLong() ?: 0L
    }

    override fun convert(holder: BaseViewHolder, item: TopicBook) {
        val view = holder.itemView;
        // Placeholder and error both use default_cover, so rows without a cover URL show that
        // image.
        ImageLoader.with(view.context)
            .load(item.cover?.vert)
            .apply(RequestOptions().placeholder(R.drawable.default_cover).error(R.drawable.default_cover))
            .into(holder.getView<ImageView>(R.id.topic_item_cover))

        // The selected flag drives this hint text and the background and icon below, so all three
        // change together. Status 2 picks the finished label, and any other value picks the
        // publishing one.
        holder.setText(R.id.topic_item_title, item.name)
            .setText(
                R.id.topic_item_rating_number,
                String.format(
                    mContext.getString(R.string.detail_vote_number),
                    NumberUtils.formatCount(item.voteNumber)
                ),
            )
            .setText(
                R.id.topic_item_shelf_hint,
                if (item.selected) mContext.getString(R.string.detail_already_detail)
                else mContext.getString(R.string.add_to_bookshelf)
            )
            .setText(
                R.id.topic_item_sub_title,
                String.format(
                    "%s · %s · %s", *arrayOf(
                        item.className,
                        String.format(
                            mContext.getString(R.string.detail_word_count),
                            NumberUtils.formatCount(item.wordCount)
                        ),
                        if (item.status == 2) {
                            mContext.getString(R.string.book_finished_briefness)
                        } else {
                            mContext.getString(R.string.book_publishing_briefness)
                        },
                    )
                ),
            )
            .addOnClickListener(R.id.topic_item_shelf_group)
            .setBackgroundRes(
                R.id.topic_item_shelf_group,
                if (item.selected) R.drawable.bg_topic_on_shelf else R.drawable.bg_topic_add_shelf,
            )
            .setImageResource(
                R.id.topic_item_shelf_img,
                if (item.selected) R.drawable.ic_topic_on_shelf else R.drawable.ic_topic_add_shelf,
            )

        // Rating is voteNumber / 2000 plus 3, in floating point: 1000 votes give 3.5 and 0 votes
        // give 3.
        holder.getView<RatingBar>(R.id.topic_item_rating).setRating((item.voteNumber / 2000f) + 3)
        setLeadingIcon(mContext, holder.getView(R.id.topic_item_desc), item.intro.trim(), R.drawable.ic_quote)
    }

    fun setLeadingIcon(
        ctx: Context,
        tv: TextView,
        src: String,
        @DrawableRes ril: Int,
        verticalAlignment: Int = ImageSpan.ALIGN_BOTTOM
    ) {
        // The image span below covers all four characters of this placeholder, so the icon is
        // drawn in their place.
        val iconText = SpannableString("logo")
        val icon: Drawable? = androidx.core.content.ContextCompat.getDrawable(ctx, ril)
        icon?.let {
            // ImageSpan draws within the drawable's bounds, so they are set to its intrinsic size;
            // with zero bounds nothing would show.
            it.setBounds(0, 0, it.getIntrinsicWidth(), it.getIntrinsicHeight())
            iconText.setSpan(
                ImageSpan(it, verticalAlignment),
                0,
                4,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Rows are recycled, so the text is cleared first; appending alone would add to the
        // previous book's intro. If the drawable cannot be loaded, the placeholder word shows as
        // plain text.
        tv.text = ""
        tv.append(iconText)
        tv.append(" $src")
    }
}
