/*
 * Single-column book section whose list grows by appending instead of being replaced. Each row
 * shows the cover, the name, the whitespace-stripped intro, the sub-category, the author with a
 * formatted word count, and a status badge chosen by whether status equals 2. The public books
 * list starts empty. clear and appendBooks change that same list object in place, so other holders
 * of a reference to it see the same contents.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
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

/**
 * 封装了单列的显示
 */
public class BookListDelegateAdapter extends DelegateAdapter.Adapter<BookHolder> {

  /**
   * Changed in place by clear and appendBooks, never replaced, so positions always index this one
   * list.
   */
  public List<Book> books = new ArrayList<>();

  @Override public void onBindViewHolder(BookHolder holder, int position) {
    Context ctx = holder.itemView.getContext();
    final Book book = books.get(position);
    // A missing cover object gives an empty URL; default_cover serves as both placeholder and
    // error image.
    String cover = book.getCover() == null ? "" : book.getCover().getVert();
    holder.name.setText(book.getName());
    ImageLoader.with(ctx).load(cover)
        .apply(new com.bumptech.glide.request.RequestOptions()
            .placeholder(R.drawable.default_cover).
                error(R.drawable.default_cover))
        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(holder.cover);

    holder.desc.setText(StringUtils.removeWhitespace(book.getIntro()));
    holder.category.setText(book.getSubclassName());
    // Example: author "Ann" plus the count formatted into word_count_unit gives "Ann·" followed by
    // that text.
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(book.getAuthorName());
    builder.append("·");
    builder.append(String.format(ctx.getString(R.string.word_count_unit),
        NumberUtils.formatCount(book.getWordCount())));
    holder.words.setText(builder);
    // Status 2 selects the finished label and the first color of each pair; any other value
    // selects the publishing label and the second colors.
    holder.status.setText(ctx.getString(book.getStatus() == 2
        ? R.string.book_finished_briefness : R.string.book_publishing_briefness));
    holder.status.setBackgroundColor(
        Color.parseColor(book.getStatus() == 2 ? "#EAF6FF" : "#FFF2F3"));
    holder.status.setTextColor(Color.parseColor(book.getStatus() == 2 ? "#8AAFCB" : "#DDA3AA"));
  }

  @Override public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Type 1 inflates store_item_book_1 and any other type inflates store_item_book_21.
    // getItemViewType always returns 2, so this adapter's own rows use store_item_book_21.
    View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 1
        ? R.layout.store_item_book_1 : R.layout.store_item_book_21, parent, false);
    view.setClickable(true);
    return new BookHolder(view);
  }

  public void clear() {
    books.clear();
    notifyItemChanged(0);
  }

  /**
   * New books go after the current ones, so existing positions and their ids stay the same.
   */
  public void appendBooks(List<Book> books) {
    this.books.addAll(books);
    notifyItemChanged(0);
  }

  @Override public int getItemCount() {
    return books.size();
  }

  @Override public long getItemId(int position) {
    return books.get(position).getId();
  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    // One column, 12 dp padding and 10 dp margin per side, 20 dp between rows, on a white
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

  @Override public int getItemViewType(int position) {
    return 2;
  }
}
