/*
 * Shows books in a white four-column grid section. The first book spans all four columns with a
 * detailed layout, and every other book takes one column. setBooks replaces the whole list,
 * getItemViewType sets position 0 to VIEW_TYPE_FIRST, and both onCreateViewHolder and
 * onBindViewHolder key off that type. For the first book, binding also styles a status badge
 * according to whether status equals 2, and builds an author·word-count line. The span lookup
 * hardcodes 4 instead of reading SPAN_SIZE, so the two values must be kept equal.
 */
package app.bookstore.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.book.model.Book
import app.ui.dimen.DimenUtil
import app.ui.image.ImageLoader
import app.util.NumberUtils
import app.util.StringUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookstore.adapter.BookHolder

class BookStatusAdapter : BookListAdapter() {

    private var books: List<Book> = emptyList()

    override fun setBooks(books: List<Book>) {
        this.books = books
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BookHolder, position: Int) {
        val itemView = holder.itemView
        val context = itemView.context
        with(this.books[position]) {
            // This binding uses !! on name, cover, category, status and words, so the inflated
            // layout must contain those views and the book must have a cover, or binding throws.
            holder.name!!.text = name
            // 封面
            ImageLoader.with(context)
                    .load(cover!!.vert)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.default_cover)
                            .error(R.drawable.default_cover)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.cover!!)
            if (holder.itemViewType == VIEW_TYPE_FIRST) {
                holder.category!!.text = subclassName
                // The intro is shown with whitespace removed by StringUtils.removeWhitespace.
                holder.desc?.text = StringUtils.removeWhitespace(intro)
                // The builder collects the author name, a middle dot and then the formatted word
                // count, and is set on words only after the status badge is styled.
                val sb = SpannableStringBuilder()
                sb.append(authorName)
                        .append("·")
                // A status of 2 selects the finished label with blue tones. Any other value,
                // including unknown ones, gets the publishing label with pink tones.
                holder.status!!.text =
                        context.getString(if (status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness)
                holder.status!!.setBackgroundColor(Color.parseColor(if (status == 2) "#EAF6FF" else "#FFF2F3"))
                holder.status!!.setTextColor(Color.parseColor(if (status == 2) "#8AAFCB" else "#DDA3AA"))
                sb.append(String.format(context.getString(R.string.word_count_unit),
                        NumberUtils.formatCount(wordCount)))
                holder.words!!.text = sb
            }
        }
    }

    override fun getItemCount() = books.size

    override fun getItemId(position: Int) = books[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
        val layoutId = if (viewType == VIEW_TYPE_OTHER) {
            R.layout.store_item_book_1
        } else {
            R.layout.store_item_book_117
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        view.isClickable = true
        return BookHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Margins, padding and a white background together set this whole section apart from
        // neighbouring sections.
        return GridLayoutHelper(SPAN_SIZE).apply {
            setSpanSizeLookup(BookStatusSpanLookup())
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
        return if (position == 0) {
            VIEW_TYPE_FIRST
        } else {
            VIEW_TYPE_OTHER
        }
    }


    private class BookStatusSpanLookup() : GridLayoutHelper.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Offset 0 in this section spans all 4 columns and every other offset takes 1, so
            // after the first row the books flow four per row.
            val offset = position - startPosition
            return if (offset == 0) 4 else 1
        }
    }

    companion object {
        private const val SPAN_SIZE = 4

        private const val VIEW_TYPE_FIRST = 117

        private const val VIEW_TYPE_OTHER = 1
    }
}
