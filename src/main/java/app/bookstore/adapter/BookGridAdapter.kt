/*
 * Shows a list of books as a three-column vlayout grid. The first book fills a whole row with a
 * detailed layout, and every later book takes one column with a compact layout. setBooks replaces
 * the list and redraws it. getItemViewType marks position 0 as the wide type, onCreateViewHolder
 * picks the layout from that type, and onBindViewHolder fills name and cover for every row, adding
 * intro, subcategory and word count only for the wide type. The span lookup must agree with
 * getItemViewType, since both treat the first item of this section as the full-width one.
 */
package app.bookstore.adapter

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

class BookGridAdapter : BookListAdapter() {

    private var books: List<Book> = emptyList()

    /**
     * Replaces the list reference with no diffing, so the whole section rebinds; an empty list
     * leaves the section with no items.
     */
    override fun setBooks(books: List<Book>) {
        this.books = books
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BookHolder, position: Int) {
        val itemView = holder.itemView
        val context = itemView.context
        // with makes the Book the receiver, so name, cover, intro, subclassName and wordCount
        // below are the book's properties, not the holder's.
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
            // Only the detailed layout carries the description, category and word-count views, so
            // other rows leave them alone.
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

    /**
     * Stable ids come from the book id, so two entries with the same book id in one list get the
     * same item id.
     */
    override fun getItemId(position: Int) = books[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
        // Any type other than VIEW_TYPE_OTHER, which here can only be VIEW_TYPE_FIRST, gets the
        // detailed layout.
        val layoutId = if (viewType == VIEW_TYPE_OTHER) {
            R.layout.store_item_book_1
        } else {
            R.layout.store_item_book_4
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        view.isClickable = true
        return BookHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(3).apply {
            setSpanSizeLookup(BookGridSpanLookup(this))
            setPaddingLeft(DimenUtil.dp(17))
            setPaddingRight(DimenUtil.dp(17))
            setHGap(DimenUtil.dp(18))
            setVGap(DimenUtil.dp(8))
            setPaddingTop(DimenUtil.dp(15))
            setPaddingBottom(DimenUtil.dp(10))
            setIgnoreExtra(true)
            setAutoExpand(false)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_FIRST else VIEW_TYPE_OTHER
    }

    private class BookGridSpanLookup(private val helper: GridLayoutHelper) :
        GridLayoutHelper.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // getSpanSize receives the position in the whole vlayout list, so subtracting
            // startPosition gives the index inside this section. Offset 0 takes helper.spanCount,
            // which is 3 here, and every other offset takes 1. That gives one full row followed by
            // rows of three books.
            val offset = position - startPosition
            return if (offset == 0) helper.spanCount else 1
        }
    }

    companion object {
        private const val VIEW_TYPE_FIRST = 4

        private const val VIEW_TYPE_OTHER = 1
    }

}
