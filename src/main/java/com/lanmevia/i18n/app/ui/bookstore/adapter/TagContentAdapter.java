/*
 * Shows SearchBook items as rows of cover image and name. setItems swaps in the caller's list and
 * redraws every row. Each bind sets the name text and loads the cover through ImageLoader with a
 * crossfade, showing default_cover while loading and when loading fails.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.book.model.SearchBook;

import app.ui.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TagContentAdapter extends RecyclerView.Adapter<TagContentAdapter.ContentHolder> {

  /**
   * Starts empty so getItemCount returns 0 before setItems. setItems replaces this reference with
   * the caller's list, so later changes to that list appear only after another notify call.
   */
  public List<SearchBook> items = new ArrayList<>();

  @Override public void onBindViewHolder(ContentHolder holder, int position) {
    holder.name.setText(items.get(position).getName());
    // Placeholder and error share one drawable, so a slow load and a failed load look the same.
    RequestOptions requestOptions = new RequestOptions()
        .placeholder(R.drawable.default_cover)
        .error(R.drawable.default_cover);
    ImageLoader.with(holder.itemView.getContext()).load(items.get(position).getCover().getVert())
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(requestOptions)
        .into(holder.image);
  }

  @Override public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_item_tag_content, parent, false);
    return new ContentHolder(view);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public void setItems(List<SearchBook> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public static class ContentHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.store_item_book_tag_content_image)
    public ImageView image;
    @BindView(R.id.store_item_book_tag_content_name)
    public TextView name;

    public ContentHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
