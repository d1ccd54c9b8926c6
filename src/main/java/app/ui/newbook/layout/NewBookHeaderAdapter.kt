/*
 * Shows a list of books in a three-column vlayout grid where only the first book fills a
 * full-width detailed row and every later book is a single grid cell. bindBooks swaps in the whole
 * list and forces a full rebind. getItemViewType, HeaderSpanSizeLookup and onCreateViewHolder all
 * key on the same first position, so the wide span always gets the list layout. onBindViewHolder
 * fills the name, cover and badge for every item, and the description, category, status and word
 * count only for the list row.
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

internal class NewBookHeaderAdapter : AbstractBookAdapter() {
    /**
     * Replaced as a whole by bindBooks; getItemCount, getItemId and onBindViewHolder all index
     * into this same list.
     */
    private var books: List<Book> = emptyList()

    override fun bindBooks(books: List<Book>) {
        this.books = books
        // There is no diffing, so every visible row is rebound after each bindBooks call.
        notifyDataSetChanged()
    }

    // 3: grid cell, 4: list row with description, category, status and word count
    override fun getItemViewType(position: Int): Int {
        // Only position 0 is a list row. With 4 books, the types are 4, 3, 3, 3.
        return if (position == 0) 4 else 3
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val gridLayoutHelper = GridLayoutHelper(3)
        // The lookup gives position 0 all three columns, so the grid cells start on the next row.
        gridLayoutHelper.setSpanSizeLookup(HeaderSpanSizeLookup(gridLayoutHelper))
        gridLayoutHelper.setPaddingLeft(DimenUtil.dp(17))
        gridLayoutHelper.setPaddingRight(DimenUtil.dp(17))
        gridLayoutHelper.setPaddingBottom(DimenUtil.dp(12))
        gridLayoutHelper.setHGap(DimenUtil.dp(18))
        gridLayoutHelper.setIgnoreExtra(true)
        gridLayoutHelper.setAutoExpand(false)
        return gridLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewBookHolder {
        // Any view type other than 3 inflates the list layout, which holds the extra text views.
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
        // Uses the book's id, converted to Long, as the item id.
        return books[position].id.toLong()
    }

    override fun onBindViewHolder(holder: NewBookHolder, position: Int) {
        val context = holder.itemView.context
        val book = books[position]

        holder.name?.text = book.name

        // A book with no cover passes a null model, and Glide then shows default_cover, the same
        // drawable used while loading and on failure.
        ImageLoader.with(context)
            .load(book.cover?.vert)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
            )
            .into(holder.cover!!)

        // Both branches set visibility because holders are recycled, so a badge left visible by an
        // earlier book must be hidden again.
        if (book.badgeText.isEmpty()) {
            holder.badge?.visibility = View.GONE
        } else {
            holder.badge?.text = book.badgeText
            holder.badge?.visibility = View.VISIBLE
        }

        // Grid holders skip this block, so their desc, category, status and words views are never
        // written.
        if (holder.itemViewType == 4) {
            holder.desc?.text = book.intro
            holder.category?.text = book.subclassName
            (holder.status?.background as GradientDrawable).setStroke(
                1,
                if (book.status == 2) Color.parseColor("#FF6D7E") else Color.parseColor("#999999")
            )
            // Status 2 gets the pink colour for both the stroke set above and the text, plus the
            // finished label. Every other value, including unknown ones, gets grey and the
            // publishing label.
            holder.status?.setTextColor(if (book.status == 2) Color.parseColor("#FF6D7E") else Color.parseColor("#999999"))
            holder.status?.text =
                context.getString(if (book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness)
            // The count is formatted by NumberUtils.formatCount and then put into the
            // detail_word_count format string.
            holder.words?.text =
                String.format(
                    context.getString(R.string.detail_word_count),
                    NumberUtils.formatCount(book.wordCount)
                )
        }
    }

    /**
     * startPosition is where this helper's range begins in the whole adapter, so subtracting it
     * gives the index within this section. For a section starting at 10, position 10 takes
     * helper.spanCount (3) columns and positions 11 to 13 take one column each.
     */
    private class HeaderSpanSizeLookup(private val helper: GridLayoutHelper) :
        GridLayoutHelper.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            if (position - startPosition == 0) helper.spanCount else 1
    }

}
