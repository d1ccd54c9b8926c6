/*
 * Binds a list of books into a vlayout grid section of three columns. getItemViewType gives view
 * type 1 to the first three positions and 3 to the rest. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills only the views that type uses. The span lookup from
 * onCreateLayoutHelper gives those same first three items one column each, so a view's type and
 * width always agree. Item ids come from Book.id.
 */
package app.bookstore.adapter

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import app.book.model.Book
import app.ui.image.ImageLoader
import app.store.span.RoundTagSpan
import app.ui.dimen.DimenUtil
import app.util.NumberUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookstore.adapter.BookHolder

/**
 * The first three books appear as covers side by side; the rest each take a full row with text
 * only.
 */
class CoverRowBookListAdapter : BookListAdapter() {

    /**
     * setBooks keeps the caller's list itself, not a copy. notifyDataSetChanged then redraws the
     * whole section, since no diff is made.
     */
    private var books: List<Book> = emptyList()

    override fun setBooks(books: List<Book>) {
        this.books = books
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
        // Any view type other than 1 inflates the type-3 layout.
        val layoutRes = when (viewType) {
            1 -> {
                R.layout.store_item_book_1
            }
            3 -> {
                R.layout.store_item_book_3
            }
            else -> R.layout.store_item_book_3
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        view.isClickable = true
        return BookHolder(view)
    }

    override fun onBindViewHolder(holder: BookHolder, position: Int) {
        val context = holder.itemView.context
        val book = books[position]
        holder.name?.text = book.name

        // Type 1 binds only the cover; a null cover is passed to the loader instead of throwing.
        if (holder.itemViewType == 1) {
            ImageLoader.with(context)
                .load(book.cover?.vert)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.default_cover)
                        .error(R.drawable.default_cover)
                )
                .into(holder.cover!!)
        }
        // Type 3 binds description, tag and status but no cover.
        if (holder.itemViewType == 3) {
            holder.desc?.text = book.intro
            // A numeric or empty label is replaced by the default tag text.
            if (book.label.isNotEmpty() && !NumberUtils.isNumeric(book.label)) {
                val string = SpannableString(book.label)
                // Both colors come from the inherited backgroundColor.
                val span = RoundTagSpan(backgroundColor, backgroundColor)
                val horizontal = DimenUtil.dpToPx(4)
                val vertical = DimenUtil.dpToPx(1)
                span.setPadding(horizontal, vertical, horizontal, vertical)
                // The span covers the whole tag text, so the rounded background wraps all of it.
                string.setSpan(span, 0, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.tag?.text = string
            } else {
                val string = SpannableString(context.getString(R.string.store_default_tag))
                val span = RoundTagSpan(backgroundColor, backgroundColor)
                val horizontal = DimenUtil.dpToPx(4)
                val vertical = DimenUtil.dpToPx(1)
                span.setPadding(horizontal, vertical, horizontal, vertical)
                string.setSpan(span, 0, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.tag?.text = string
            }
            // Status 2 shows the finished text. Every other value, including 0 or an unknown code,
            // shows the publishing text.
            holder.status?.text = context.getString(
                when (book.status) {
                    2 -> R.string.book_finished_briefness
                    else -> R.string.book_publishing_briefness
                }
            )
        }
    }

    override fun getItemCount(): Int = books.size

    override fun getItemId(position: Int): Long {
        // Books with the same id give the same item id.
        return books[position].id.toLong()
    }

    /**
     * Must line up with BookListSpanLookup: positions 0 to 2 are one-column covers.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < 3 -> 1 // 前三个是封面大的展示
            else -> 3
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Three columns with 17dp side padding and an 18dp gap between covers. Auto-expand is off,
        // so a row with fewer than three covers keeps one column per cover instead of stretching
        // them.
        return GridLayoutHelper(3).apply {
            setSpanSizeLookup(BookListSpanLookup(this))
            setPaddingLeft(DimenUtil.dpToPx(17))
            setPaddingRight(DimenUtil.dpToPx(17))
            setHGap(DimenUtil.dpToPx(18))
            setPaddingTop(DimenUtil.dpToPx(15))
            setPaddingBottom(DimenUtil.dpToPx(10))
            setIgnoreExtra(true)
            setAutoExpand(false)
        }
    }

    // 一个小说封面占1格,剩下的占 3 格
    class BookListSpanLookup(private val helper: GridLayoutHelper) : GridLayoutHelper.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The first three items in the section take one column each and fill one row; later
            // items take helper.spanCount, a full row. With 6 books: [0, 1, 2], [3], [4], [5].
            return if (position - getStartPosition() < 3) {
                1
            } else {
                // spanCount is 3, from the constructor above, so each later book fills a whole
                // row.
                helper.spanCount
            }
        }
    }
}
