/*
 * Shows books in a three-column vlayout grid where every item spans all three columns, so each
 * book gets its own row. getItemViewType marks position 0 as type 117 and the rest as type 3.
 * onCreateViewHolder picks a layout from that type, and onBindViewHolder fills the holder
 * differently for each type. Only the type 117 row loads a cover and shows the author and word
 * count, while the other rows show the short intro. The status badge is styled the same way for
 * both types.
 */
package app.bookstore.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.book.model.Book
import app.ui.image.ImageLoader
import app.ui.dimen.DimenUtil
import app.util.NumberUtils
import app.util.StringUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookstore.adapter.BookHolder

class BookGridThreeAdapter : BookListAdapter() {

    private var books: List<Book> = emptyList()

    /**
     * Replaces the whole list and rebinds every row, since no per-item change is worked out; an
     * empty list gives zero items.
     */
    override fun setBooks(books: List<Book>) {
        this.books = books
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
        // Type 3 gets the compact layout, while 117 and any other type fall back to the 117
        // layout, so an unexpected type still inflates a view.
        val layoutRes = when (viewType) {
            3 -> {
                R.layout.store_item_book_3
            }
            117 -> {
                R.layout.store_item_book_117
            }
            else -> R.layout.store_item_book_117
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        view.isClickable = true
        return BookHolder(view)
    }

    override fun onBindViewHolder(holder: BookHolder, position: Int) {
        val context = holder.itemView.context
        val book = books[position]

        holder.name?.text = book.name

        // Both layouts must contain a category view, or this non-null assertion throws.
        holder.category!!.text = book.subclassName

        // Only position 0 reports type 117, so only the first row gets the cover, the author line
        // and the intro with whitespace removed.
        if (holder.itemViewType == 117) {
            val covers = book.cover!!.vert
            ImageLoader.with(context)
                .load(covers)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.default_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.cover!!)

            // Builds text such as the author name, a middle dot, then the count formatted by
            // NumberUtils and inserted into the word_count_unit pattern.
            val tmp = SpannableStringBuilder()
            tmp.append(book.authorName)
                .append("·")
            val unit = context.getString(R.string.word_count_unit)
            tmp.append(String.format(unit, NumberUtils.formatCount(book.wordCount)))
            holder.words!!.text = tmp

            holder.desc?.text = StringUtils.removeWhitespace(book.intro)
        } else {
            holder.desc?.text = book.shortIntro
        }

        // Status 2 selects the finished label on a light blue badge; every other value, including
        // 0 or unknown codes, shows the publishing label on a light pink badge.
        holder.status!!.apply {
            text = context.getString(
                when (book.status) {
                    2 -> R.string.book_finished_briefness
                    else -> R.string.book_publishing_briefness
                }
            )
            setBackgroundColor(
                when (book.status) {
                    2 -> Color.parseColor("#EAF6FF")
                    else -> Color.parseColor("#FFF2F3")
                }
            )
            setTextColor(
                when (book.status) {
                    2 -> Color.parseColor("#8AAFCB")
                    else -> Color.parseColor("#DDA3AA")
                }
            )
        }
    }

    override fun getItemCount(): Int = books.size

    override fun getItemId(position: Int): Long {
        return books[position].id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 117
            else -> 3
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Three columns combined with a span size of 3 from the lookup below means one item per
        // row.
        return GridLayoutHelper(3).apply {
            setSpanSizeLookup(BookGridThreeSpanLookup())
            setPaddingLeft(DimenUtil.dpToPx(12))
            setPaddingRight(DimenUtil.dpToPx(12))
            setMarginLeft(DimenUtil.dpToPx(10))
            setMarginRight(DimenUtil.dpToPx(10))
            setHGap(DimenUtil.dpToPx(14))
            setVGap(DimenUtil.dpToPx(20))
            setBgColor(Color.parseColor("#FFFFFF"))
            setIgnoreExtra(true)
            setAutoExpand(false)
        }
    }

    // 一个小说封面占3格
    class BookGridThreeSpanLookup : GridLayoutHelper.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 3
        }
    }
}
