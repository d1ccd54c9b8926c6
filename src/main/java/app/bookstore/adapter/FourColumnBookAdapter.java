/*
 * Four-column cover grid section in which each cell shows only the cover and the name. The cover
 * loads with a cross-fade, and default_cover is used as both placeholder and error image. setBooks
 * replaces the list reference and redraws the section, and item ids come from book ids. View type
 * 1 and the store_item_book_1 layout are the same ones ThreeColumnBookAdapter uses.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.graphics.Color;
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
 * 4列的书城
 */
public class FourColumnBookAdapter extends BookListAdapter {

  public List<Book> books = new ArrayList<>();

  /**
   * The caller's list object becomes the backing list without a copy being made here.
   */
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
    // Four columns with 14 dp between columns and 20 dp between rows, 12 dp padding and 10 dp
    // margin on each side, on a white background.
    GridLayoutHelper gridLayouHelper = new GridLayoutHelper(4);
    gridLayouHelper.setPaddingLeft(DimenUtil.dpToPx(12));
    gridLayouHelper.setPaddingRight(DimenUtil.dpToPx(12));
    gridLayouHelper.setHGap(DimenUtil.dpToPx(14));
    gridLayouHelper.setVGap(DimenUtil.dpToPx(20));
    gridLayouHelper.setMarginRight(DimenUtil.dpToPx(10));
    gridLayouHelper.setMarginLeft(DimenUtil.dpToPx(10));
    gridLayouHelper.setBgColor(Color.parseColor("#FFFFFF"));
    gridLayouHelper.setIgnoreExtra(true);
    gridLayouHelper.setAutoExpand(false);
    return gridLayouHelper;
  }

  /**
   * Matches ThreeColumnBookAdapter's type, and both inflate store_item_book_1 for it.
   */
  @Override public int getItemViewType(int position) {
    return 1;
  }
}
