/*
 * Single-column book section for a vlayout DelegateAdapter. setBooks swaps in a new list and
 * redraws the whole section. Each row shows the cover, the name, the intro with whitespace
 * removed, the sub-category, an author·word-count line and a status badge. Item ids come from book
 * ids, and the one-column grid helper draws the section as a padded white block.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookstore.adapter.BookHolder;

import app.book.model.Book;
import app.util.NumberUtils;
import app.util.StringUtils;
import app.ui.dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

import app.ui.image.ImageLoader;

public class BookDetailAdapter extends BookListAdapter {

  public List<Book> books = new ArrayList<>();

  /**
   * The given list object itself becomes the backing list, so later changes made to it by the
   * caller show up on the next bind.
   */
  @Override public void setBooks(List<Book> books) {
    this.books = books;
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(BookHolder holder, int position) {
    Context ctx = holder.itemView.getContext();
    final Book book = books.get(position);
    // A missing cover object gives an empty URL instead of a null dereference; default_cover is
    // set as both placeholder and error image.
    String cover = book.getCover() == null ? "" : book.getCover().getVert();
    holder.name.setText(book.getName());
    ImageLoader.with(ctx).load(cover)
        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(new com.bumptech.glide.request.RequestOptions()
        .placeholder(R.drawable.default_cover).
            error(R.drawable.default_cover)).into(holder.cover);

    holder.desc.setText(StringUtils.removeWhitespace(book.getIntro()));
    holder.category.setText(book.getSubclassName());
    // Example: author "Ann" and a word count formatted by NumberUtils into word_count_unit give
    // "Ann·" followed by that formatted count.
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(book.getAuthorName());
    builder.append("·");
    builder.append(String.format(ctx.getString(R.string.word_count_unit),
        NumberUtils.formatCount(book.getWordCount())));
    holder.words.setText(builder);
    // Status 2 picks the finished label and the first color of each pair below; every other status
    // value gets the publishing label and the second colors.
    holder.status.setText(ctx.getString(book.getStatus() == 2
        ? R.string.book_finished_briefness : R.string.book_publishing_briefness));
    holder.status.setBackgroundColor(Color.parseColor(book.getStatus() == 2 ? "#EAF6FF" : "#FFF2F3"));
    holder.status.setTextColor(Color.parseColor(book.getStatus() == 2 ? "#8AAFCB" : "#DDA3AA"));
  }

  @Override public int getItemCount() {
    return books.size();
  }

  @Override public long getItemId(int position) {
    return books.get(position).getId();
  }

  @Override public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.store_item_book_21, parent, false);
    view.setClickable(true);//可被点击
    return new BookHolder(view);
  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    // One column, 12 dp padding and 10 dp margin on each side, 20 dp between rows, on a white
    // background.
    GridLayoutHelper layoutHelper = new GridLayoutHelper(1);
    layoutHelper.setPaddingLeft(DimenUtil.dpToPx(12));
    layoutHelper.setPaddingRight(DimenUtil.dpToPx(12));
    layoutHelper.setMarginLeft(DimenUtil.dpToPx(10));
    layoutHelper.setMarginRight(DimenUtil.dpToPx(10));
    layoutHelper.setVGap(DimenUtil.dpToPx(20));
    layoutHelper.setBgColor(Color.parseColor("#FFFFFF"));
    return layoutHelper;
  }

  /**
   * Type 2 is also returned by BookListDelegateAdapter, which inflates the same store_item_book_21
   * layout for it.
   */
  @Override public int getItemViewType(int position) {
    return 2;
  }
}
