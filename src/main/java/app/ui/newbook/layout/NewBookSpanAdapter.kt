/*
 * Shows a list of books in a three-column vlayout grid where the first three books share one row
 * as grid cells and every later book fills a full-width detailed row. bindBooks replaces the list
 * and rebinds everything. getItemViewType, GridSpanSizeLookup and onCreateViewHolder all split at
 * index 3, so the full-width spans always get the list layout. onBindViewHolder fills the name,
 * cover and badge for every item, plus the description, category, status and word count for list
 * rows.
 */
package app.ui.newbook.layout

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.book.model.Book
import app.delegate.AbstractBookAdapter
import app.ui.dimen.DimenUtil
import app.ui.image.ImageLoader
import app.util.NumberUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.newbook.adapter.NewBookHolder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

internal class NewBookSpanAdapter : AbstractBookAdapter() {
    /**
     * Replaced as a whole by bindBooks and read by getItemCount, getItemId and onBindViewHolder.
     */
    private var books: List<Book> = emptyList()

    override fun bindBooks(books: List<Book>) {
        this.books = books
        notifyDataSetChanged()
    }

    // 3: grid cell, 4: list row with description, category, status and word count
    override fun getItemViewType(position: Int): Int {
        // With 5 books, the types are 3, 3, 3, 4, 4. With fewer than 3 books, only grid cells
        // appear.
        return if (position < 3) 3 else 4
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val gridLayoutHelper = GridLayoutHelper(3)
        // The lookup must keep the same cut at 3 as getItemViewType, or a list layout would be
        // squeezed into one column.
        gridLayoutHelper.setSpanSizeLookup(GridSpanSizeLookup(gridLayoutHelper))
        gridLayoutHelper.setPaddingLeft(DimenUtil.dp(17))
        gridLayoutHelper.setPaddingRight(DimenUtil.dp(17))
        gridLayoutHelper.setPaddingBottom(DimenUtil.dp(12))
        gridLayoutHelper.setHGap(DimenUtil.dp(18))
        gridLayoutHelper.setIgnoreExtra(true)
        gridLayoutHelper.setAutoExpand(false)
        return gridLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewBookHolder {
        // Any view type other than 3 inflates the list layout with the extra text views.
        val layout =
            if (viewType == 3) R.layout.new_book_item_grid else R.layout.new_book_item_list
        val viewHolder = NewBookHolder(
            LayoutInflater.from(parent.context).inflate(
                layout,
                parent, false
            )
        )
        viewHolder.itemView.isClickable = true
        return viewHolder
    }

    override fun getItemCount(): Int {
        return books.size
    }

    override fun getItemId(position: Int): Long {
        // The book's id is converted to Long and used as the item id.
        return books[position].id.toLong()
    }

    override fun onBindViewHolder(holder: NewBookHolder, position: Int) {
        val context = holder.itemView.context
        val book = books[position]

        holder.name?.text = book.name

        // A null cover URL falls back to default_cover, which is also the placeholder and the
        // error image.
        ImageLoader.with(context)
            .load(book.cover?.vert)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
            )
            .into(holder.cover!!)

        // Visibility is set both ways because a recycled holder may still show an earlier book's
        // badge.
        if (book.badgeText.isEmpty()) {
            holder.badge?.visibility = View.GONE
        } else {
            holder.badge?.text = book.badgeText
            holder.badge?.visibility = View.VISIBLE
        }

        // Only list rows fill these fields. Grid holders leave them untouched.
        if (holder.itemViewType == 4) {
            holder.desc?.text = book.intro
            holder.category?.text = book.subclassName
            (holder.status?.background as GradientDrawable).setStroke(
                1,
                if (book.status == 2) Color.parseColor("#FF6D7E") else Color.parseColor("#999999")
            )
            // Status 2 gives the pink stroke, pink text and the finished label. Any other status
            // gives grey and the publishing label.
            holder.status?.setTextColor(if (book.status == 2) Color.parseColor("#FF6D7E") else Color.parseColor("#999999"))
            holder.status?.text =
                context.getString(if (book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness)
            // The detail_word_count format receives the count already shortened by
            // NumberUtils.formatCount.
            holder.words?.text =
                String.format(
                    context.getString(R.string.detail_word_count),
                    NumberUtils.formatCount(book.wordCount)
                )
        }
    }

    private class GridSpanSizeLookup(private val helper: GridLayoutHelper) :
        GridLayoutHelper.SpanSizeLookup() {
        /**
         * The index is taken relative to startPosition. Indices 0 to 2 take one column each,
         * filling the first row, and every later index takes all helper.spanCount columns.
         */
        override fun getSpanSize(position: Int): Int =
            if (position - startPosition < 3) 1 else helper.spanCount
    }

}
