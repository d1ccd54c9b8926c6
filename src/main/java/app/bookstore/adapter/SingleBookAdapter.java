/*
 * Featured-book section in which each row shows the cover, the name, an intro prefixed with the
 * status, the sub-category and a read-count line. A SingleLayoutHelper lays it out with 15 dp side
 * padding, 10 dp top padding and 2 dp bottom padding. setBooks replaces the list reference and
 * redraws the section. Ids come from book ids, and every row uses view type 23 with
 * store_item_book_7.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookstore.adapter.BookHolder;

import app.book.model.Book;

import java.util.ArrayList;
import java.util.List;

import app.ui.image.ImageLoader;
import app.ui.dimen.DimenUtil;

/**
 * 显示封面,简介,分类,阅读人数的类型
 */

public class SingleBookAdapter extends BookListAdapter {
  public List<Book> books = new ArrayList<>();

  @Override public void setBooks(List<Book> books) {
    this.books = books;
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(BookHolder holder, int position) {
    Context ctx = holder.itemView.getContext();
    final Book book = books.get(position);
    // A missing cover object gives an empty URL; default_cover is both placeholder and error
    // image.
    String cover = book.getCover() == null ? "" : book.getCover().getVert();
    holder.name.setText(book.getName());
    ImageLoader.with(ctx).load(cover)
        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_cover)
        .error(R.drawable.default_cover)).into(holder.cover);

    // Example: status 2 builds "[" + finished label + "]" in #BBBBBB, then the intro. The span end
    // is exclusive, so the intro appended afterwards keeps the view's own text color.
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append("[");
    builder.append(ctx.getString(book.getStatus() == 2 ? R.string.book_finished_briefness
        : R.string.book_publishing_briefness));
    builder.append("]");
    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#BBBBBB")), 0,
        builder.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    builder.append(book.getIntro());
    holder.desc.setText(builder);
    holder.category.setText(book.getSubclassName());
    // The read number is formatted into store_hot_read_num, and its first three characters get
    // #9B9B9B; setSpan requires the formatted text to have at least three characters.
    String num = String.format(ctx.getString(R.string.store_hot_read_num), book.getReadNumber());
    builder = new SpannableStringBuilder(num);
    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#9B9B9B")), 0, 3,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    holder.readNumber.setText(builder);
  }

  @Override public int getItemCount() {
    return books.size();
  }

  @Override public long getItemId(int position) {
    return books.get(position).getId();
  }

  @Override public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.store_item_book_7, parent, false);
    view.setClickable(true);
    return new BookHolder(view);
  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    layoutHelper.setPaddingLeft(DimenUtil.dpToPx(15));
    layoutHelper.setPaddingRight(DimenUtil.dpToPx(15));
    layoutHelper.setPaddingTop(DimenUtil.dpToPx(10));
    layoutHelper.setPaddingBottom(DimenUtil.dpToPx(2));
    return layoutHelper;
  }

  @Override public int getItemViewType(int position) {
    return 23;
  }
}
