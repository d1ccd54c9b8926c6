/*
 * Shows books in a two-column vlayout grid where the first book of the section spans both columns
 * and the rest sit two to a row. Position 0 is type 117 and inflates the wide layout, and every
 * later position is type 1171 with its own layout. Every row loads the vertical cover, name,
 * category and word count. Only the type 117 row also shows the intro with whitespace removed, the
 * author prefix and the status badge. setBooks replaces the list and triggers a full rebind.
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

class BookGridTwoAdapter : BookListAdapter() {

    private var books: List<Book> = emptyList()

    /**
     * Swaps in the new list and rebinds every row; an empty list gives zero items.
     */
    override fun setBooks(books: List<Book>) {
        this.books = books
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
        // Any type other than 1171 falls back to the 117 layout.
        val layoutRes = when (viewType) {
            1171 -> {
                R.layout.store_item_book_1171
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

        val name = book.name
        val author = book.authorName
        val desc = book.intro
        val words = book.wordCount
        val status = book.status
        val category = book.subclassName
        // Assumes every book has a cover, so a null cover throws here before anything is bound.
        val cover = book.cover!!.vert

        holder.name!!.text = name

        ImageLoader.with(context)
            .load(cover)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.cover!!)

        holder.category!!.text = category
        // Shared by both branches: type 117 puts the author and a middle dot in front, while type
        // 1171 starts empty, so its words view shows only the count.
        val tmp = SpannableStringBuilder()
        if (holder.itemViewType == 117) {
            holder.desc?.text = StringUtils.removeWhitespace(desc)
            tmp.append(author)
                .append("·")

            // Status 2 gives the finished label on light blue, and any other value gives the
            // publishing label on light pink. The status view of the 1171 layout is never set
            // here.
            holder.status!!.apply {
                text = context.getString(
                    when (status) {
                        2 -> R.string.book_finished_briefness
                        else -> R.string.book_publishing_briefness
                    }
                )
                setBackgroundColor(
                    when (status) {
                        2 -> Color.parseColor("#EAF6FF")
                        else -> Color.parseColor("#FFF2F3")
                    }
                )
                setTextColor(
                    when (status) {
                        2 -> Color.parseColor("#8AAFCB")
                        else -> Color.parseColor("#DDA3AA")
                    }
                )
            }
        }

        val unit = context.getString(R.string.word_count_unit)
        // The count is formatted by NumberUtils and then inserted into the word_count_unit
        // pattern.
        tmp.append(String.format(unit, NumberUtils.formatCount(words)))
        holder.words!!.text = tmp
    }

    override fun getItemCount(): Int = books.size

    override fun getItemId(position: Int): Long {
        return books[position].id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 117
            else -> 1171
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Two columns with spans from BookGridTwoSpanLookup. For example, with five books, book 0
        // fills row one, books 1 and 2 share row two, and books 3 and 4 share row three.
        return GridLayoutHelper(2).apply {
            setSpanSizeLookup(BookGridTwoSpanLookup())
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

    // 第一本书占2格,其余各占1格
    class BookGridTwoSpanLookup : GridLayoutHelper.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Subtracting getStartPosition makes the position relative to this helper's range, so
            // only the first item of this section spans both columns.
            return if (position - getStartPosition() == 0) {
                2
            } else {
                1
            }
        }
    }
}
