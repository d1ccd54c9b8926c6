/*
 * Three-column cover grid section in which each cell shows only the cover and the name, loaded
 * with a cross-fade and default_cover as fallback. setBooks replaces the list reference and
 * redraws the section, and item ids come from book ids. It shares view type 1 and
 * store_item_book_1 with FourColumnBookAdapter.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookstore.adapter.BookHolder;

import app.book.model.Book;
import app.ui.dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

import app.ui.image.ImageLoader;

/**
 * 三列书城
 */
public class ThreeColumnBookAdapter extends BookListAdapter {

  public List<Book> books = new ArrayList<>();

  @Override public void setBooks(List<Book> books) {
    this.books = books;
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(BookHolder holder, int position) {
    Context context = holder.itemView.getContext();
    final Book book = books.get(position);
    // A missing cover object gives an empty URL instead of a null dereference.
    String cover = book.getCover() == null ? "" : book.getCover().getVert();
    holder.name.setText(book.getName());
    ImageLoader.with(context).load(cover)
        .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_cover)
            .error(R.drawable.default_cover))
        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(holder.cover);
  }

  @Override public int getItemCount() {
    return books.size();
  }

  @Override public long getItemId(int position) {
    return books.get(position).getId();
  }

  @Override public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.store_item_book_1, parent, false);
    view.setClickable(true);
    return new BookHolder(view);
  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    // Three columns, 17 dp side padding, 18 dp between columns, 4 dp between rows, 15 dp top and
    // 10 dp bottom padding; unlike the four-column grid, no margins or background color are set.
    GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
    layoutHelper.setPaddingLeft(DimenUtil.dpToPx(17));
    layoutHelper.setPaddingRight(DimenUtil.dpToPx(17));
    layoutHelper.setHGap(DimenUtil.dpToPx(18));
    layoutHelper.setVGap(DimenUtil.dpToPx(4));
    layoutHelper.setPaddingTop(DimenUtil.dpToPx(15));
    layoutHelper.setPaddingBottom(DimenUtil.dpToPx(10));
    layoutHelper.setIgnoreExtra(true);
    layoutHelper.setAutoExpand(false);
    return layoutHelper;
  }

  /**
   * Same type as FourColumnBookAdapter, which inflates the same layout for it.
   */
  @Override public int getItemViewType(int position) {
    return 1;
  }
}
