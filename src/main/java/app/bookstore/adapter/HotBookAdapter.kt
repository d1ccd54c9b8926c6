/*
 * Shows hot books in a white two-column grid. The first book spans both columns with a detailed
 * layout, and every other book takes one column with a compact layout. Every row gets a category
 * line made of the author name, a full-width bar and the subcategory. The first book also shows
 * its intro and a read count, and its category line gets a score appended in blue. setBooks
 * replaces the list and redraws it, and getItemViewType, onCreateViewHolder and the span lookup
 * all treat position 0 of this section as the wide item.
 */
package app.bookstore.adapter

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.book.model.Book
import app.ui.dimen.DimenUtil
import app.ui.image.ImageLoader
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookstore.adapter.BookHolder

class HotBookAdapter : BookListAdapter() {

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
            // The builder is made for every row, so compact rows show author｜subcategory, while
            // the first row extends the same builder before it is set on category.
            val sb = SpannableStringBuilder()
            sb.append(authorName)
                .append("｜")
                .append(subclassName)
            val viewType = holder.itemViewType
            if (viewType == VIEW_TYPE_FIRST) {
                holder.desc?.text = intro
                // readNumber is inserted into the store_hot_read_num format string.
                holder.readNumber?.text =
                    String.format(context.getString(R.string.store_hot_read_num), readNumber)
                // 追加评分
                val score = "$book_score" + "分"
                sb.append("   ").append(score)
                // The span runs from the first occurrence of the score text to the end of the
                // builder, colouring the score blue. SPAN_INCLUSIVE_EXCLUSIVE means text later
                // appended at the end would not take the colour.
                sb.setSpan(ForegroundColorSpan(Color.parseColor("#33A7FF")), sb.toString()
                    .indexOf(score), sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // category is required through !!, and it is set last so that the first row's line
            // already includes the score.
            holder.category!!.text = sb
        }
    }

    override fun getItemCount() = books.size

    override fun getItemId(position: Int) = books[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder {
        // VIEW_TYPE_OTHER, which is 1101 here, maps to the compact layout, and any other type maps
        // to the detailed one.
        val layoutId = if (viewType == VIEW_TYPE_OTHER) {
            R.layout.store_item_book_1101
        } else {
            R.layout.store_item_book_110
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        view.isClickable = true
        return BookHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(SPAN_SIZE).apply {
            setSpanSizeLookup(HotBookSpanLookup(this))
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

    private class HotBookSpanLookup(private val helper: GridLayoutHelper) :
        GridLayoutHelper.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // With SPAN_SIZE 2, offset 0 takes both columns and later books pair up two per row.
            val offset = position - startPosition
            return if (offset == 0) helper.spanCount else 1
        }
    }

    companion object {
        private const val SPAN_SIZE = 2

        private const val VIEW_TYPE_FIRST = 110

        private const val VIEW_TYPE_OTHER = 1101
    }

}
