/*
 * Shows featured books in a white four-column grid. The first two books each take half a row with
 * a larger layout, and the rest take one column each. getItemViewType and the span lookup both
 * split at index 2, so the first two items get VIEW_TYPE_FIRST and span 2, which puts them side by
 * side on one row. setBooks replaces the list and redraws the section, and onBindViewHolder fills
 * intro, category and word count only for those first two books.
 */
package app.bookstore.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.book.model.Book
import app.ui.dimen.DimenUtil
import app.ui.image.ImageLoader
import app.util.NumberUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookstore.adapter.BookHolder

/**
 * 精选的适配器，前两个各占两列，其余各占一列
 */
class FeaturedBookAdapter : BookListAdapter() {

    private var books: List<Book> = emptyList()

    override fun setBooks(books: List<Book>) {
        this.books = books
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BookHolder, position: Int) {
        val itemView = holder.itemView
        val context = itemView.context
        with(this.books[position]) {
            holder.name?.text = name
            // 封面
            ImageLoader.with(context)
                .load(cover?.vert)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions()
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                )
                .into(holder.cover!!)
            // Both of the first two books fill the extra views; later books get only name and
            // cover.
            if (holder.itemViewType == VIEW_TYPE_FIRST) {
                holder.desc?.text = intro
                holder.category?.text = subclassName
                holder.words?.text =
                    String.format(context.getString(R.string.word_count_unit),
                        NumberUtils.formatCount(wordCount))
            }
        }
    }

    override fun getItemCount() = books.size

    override fun getItemId(position: Int) = books[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
        val layoutId = if (viewType == VIEW_TYPE_OTHER) {
            R.layout.store_item_book_1
        } else {
            R.layout.store_item_book_114
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        view.isClickable = true
        return BookHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(SPAN_SIZE).apply {
            setSpanSizeLookup(FeaturedBookSpanLookup())
            setPaddingLeft(DimenUtil.dp(12))
            setPaddingRight(DimenUtil.dp(12))
            setMarginLeft(DimenUtil.dp(10))
            setMarginRight(DimenUtil.dp(10))
            setHGap(DimenUtil.dp(14))
            setVGap(DimenUtil.dp(20))
            setBgColor(Color.parseColor("#FFFFFF"))
            setIgnoreExtra(true)
            setAutoExpand(false)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions here are local to this adapter, so the cut at 2 lines up with the offset test
        // in FeaturedBookSpanLookup.
        return if (position < 2) {
            VIEW_TYPE_FIRST
        } else {
            VIEW_TYPE_OTHER
        }
    }

    private class FeaturedBookSpanLookup : GridLayoutHelper.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            val offset = position - startPosition
            // Worked example: offsets 0 and 1 take 2 columns each, which fills the first row of 4.
            // Offset 2 and later take 1, so items 2 to 5 form the next row.
            return if (offset >= 2) 1 else 2
        }
    }

    companion object {
        private const val SPAN_SIZE = 4

        private const val VIEW_TYPE_FIRST = 114

        private const val VIEW_TYPE_OTHER = 1
    }

}
