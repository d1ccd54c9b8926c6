/*
 * Shows a ranked two-column grid of books as one section of a vlayout DelegateAdapter page.
 * setBooks swaps in the list and redraws every row. onBindViewHolder turns each list position into
 * a rank number, gives the first three ranks a colored cover tag and index color, and loads the
 * cover through ImageLoader. onCreateLayoutHelper supplies the grid geometry, and getItemId
 * exposes each book's id to the enclosing delegate adapter.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookstore.adapter.BookHolder;

import app.book.model.Book;
import app.ui.dimen.DimenUtil;
import app.ui.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HotRankAdapter extends BookListAdapter {
    /**
     * Starts empty, so getItemCount returns 0 until setBooks is called.
     */
    public List<Book> books = new ArrayList<>();

    @Override
    public void setBooks(List<Book> books) {
        // The caller's list reference is stored as is. It must not be null, because getItemCount
        // calls size() on it.
        this.books = books;
        notifyDataSetChanged();
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.store_item_book_5, parent, false);
        // Marked clickable so that RecyclerItemTouchListener reports taps on these items; it only
        // forwards gestures for clickable or long-clickable children.
        view.setClickable(true);
        return new BookHolder(view);
    }

    @Override
    public void onBindViewHolder(BookHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        Book book = books.get(position);
        // A book without a cover passes an empty url to the loader below, whose placeholder and
        // error drawables are both the default cover.
        String url = book.getCover() == null ? "" : book.getCover().getVert();

        holder.name.setText(book.getName());
        String hot_read_num = String.format(context.getString(R.string.store_hot_read_num), Integer.valueOf(book.getReadNumber()));
        SpannableStringBuilder builder = new SpannableStringBuilder(hot_read_num);
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#9B9B9B"));
        // Greys the first three characters of the formatted text, so that string must be at least
        // three characters long or setSpan throws.
        builder.setSpan(greySpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.readNumber.setText(builder);

        ImageLoader.with(context)
                .load(url)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.default_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(holder.cover);

        TextView tag = holder.itemView.findViewById(R.id.store_item_book_cover_tag);
        TextView score = holder.itemView.findViewById(R.id.store_item_index);
        // The rank is position plus one: position 0 shows "TOP.1" on the first tag background, 1
        // shows "TOP.2" and 2 shows "TOP.3". Every branch sets both visibility and color because
        // holders are recycled and would otherwise keep an earlier row's tag.
        if (position == 0) {
            tag.setVisibility(View.VISIBLE);
            tag.setBackgroundResource(R.drawable.bg_store_cover_tag1);
            score.setTextColor(Color.parseColor("#4192CF"));
            tag.setText("TOP." + (position + 1));
        } else if (position == 1) {
            tag.setVisibility(View.VISIBLE);
            tag.setBackgroundResource(R.drawable.bg_store_cover_tag2);
            score.setTextColor(Color.parseColor("#FF8F54"));
            tag.setText("TOP." + (position + 1));
        } else if (position == 2) {
            tag.setVisibility(View.VISIBLE);
            tag.setBackgroundResource(R.drawable.bg_store_cover_tag3);
            score.setTextColor(Color.parseColor("#899AFE"));
            tag.setText("TOP." + (position + 1));
        } else {
            tag.setVisibility(View.GONE);
            score.setTextColor(Color.parseColor("#000000"));
        }

        score.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns, with gaps, padding and margins converted to pixels by DimenUtil.toPx.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setHGap(DimenUtil.toPx(30));
        layoutHelper.setVGap(DimenUtil.toPx(15));
        layoutHelper.setPaddingLeft(DimenUtil.toPx(12));
        layoutHelper.setPaddingRight(DimenUtil.toPx(12));
        layoutHelper.setMarginLeft(DimenUtil.toPx(10));
        layoutHelper.setMarginRight(DimenUtil.toPx(10));
        layoutHelper.setIgnoreExtra(true);
        layoutHelper.setAutoExpand(false);
        layoutHelper.setBgColor(Color.parseColor("#FFFFFF"));

        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item reports view type 20, so all rows of this adapter share one recycled view
        // type.
        return 20;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the book, which lets DelegatingAdapter.getItemIdAt return them for a
        // global list position.
        return books.get(position).getId();
    }
}
