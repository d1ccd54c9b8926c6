/*
 * Adapts BookAndExtension items to list rows. Each row shows the book name, its intro, a progress
 * line built from the extension's chapter title, and a cover loaded through ImageLoader with a
 * crossfade and a fallback image. getItemId exposes the book id, which ReadLogActivity uses to
 * open the tapped book.
 */
package com.lanmevia.i18n.app.ui.readlog;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellano.maojiu.app.R;

import app.book.model.Book;
import app.book.model.BookAndExtension;

import java.util.List;

import app.ui.image.ImageLoader;

public class ReadLogAdapter extends BaseQuickAdapter<BookAndExtension, BaseViewHolder> {

  public ReadLogAdapter(List<BookAndExtension> data) {
    super(R.layout.book_list_item_3, data);
  }

  @Override
  public long getItemId(int position) {
    // Position indexes mData directly with no offset, so the id of row 0 is the book id of the
    // first item.
    return mData.get(position).getBook().getId();
  }

  @Override
  public void convert(BaseViewHolder holder, BookAndExtension bookAndExtension) {
    Book book = bookAndExtension.getBook();

    holder
        .setText(R.id.book_item_name, book.getName())
        .setText(R.id.book_item_desc, book.getIntro())
        .setText(R.id.book_item_progress, mContext.getString(R.string.read_progress, bookAndExtension.getExtension().getChapterTitle()));

    // A null cover object gives an empty string instead of a null dereference. The error option
    // swaps in default_cover whenever the load fails.
    ImageLoader.with(mContext).load(book.getCover() == null ? "" : book.getCover().getVert())
        .apply(new RequestOptions().error(R.drawable.default_cover))
        .transition(DrawableTransitionOptions.withCrossFade())
        .into((ImageView) holder.getView(R.id.book_item_cover));
  }
}
