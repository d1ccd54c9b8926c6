/*
 * Shows a list of tag strings as clickable "#tag" rows and tracks one selected row. setTags
 * replaces the list, selects the first tag when there is one, and redraws. A click stores the
 * clicked row in selectedPosition, reports it to the OnTagClickListener if one is set, and redraws
 * every row. As a result only the selected row keeps the highlighted background and blue text.
 * getTag maps a reported position back to its string.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {

  /**
   * -1 means no row is selected; no bound position equals it, so every row draws in the normal
   * style.
   */
  public int selectedPosition = -1;

  public List<String> tags = new ArrayList<>();
  public OnTagClickListener listener;

  public String getTag(int position) {
    return tags.get(position);
  }

  @Override public void onBindViewHolder(final TagHolder holder, final int position) {
    // Prefixes each tag with a hash, so "fiction" shows as "#fiction".
    holder.content.setText(String.format("#%s", tags.get(position)));
    holder.content.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Reads the holder's current layout position rather than the captured position, which can
        // be out of date after rows move.
        selectedPosition = holder.getLayoutPosition();
        if (listener != null) {
          listener.onTagClick(selectedPosition);
        }
        // Rebinds every row because the old and new selected rows both change style.
        notifyDataSetChanged();
      }
    });
    holder.content.setBackgroundResource(holder.getLayoutPosition() == selectedPosition ? R.drawable.bg_store_tag_no : R.drawable.bg_store_tag_normal);
    holder.content.setTextColor(Color.parseColor(holder.getLayoutPosition() == selectedPosition ? "#2971CA": "#474747"));
  }

  @Override public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_item_tag, parent, false);
    return new TagHolder(view);
  }

  @Override public int getItemCount() {
    return tags.size();
  }

  public void setOnTagClickListener(OnTagClickListener listener) {
    this.listener = listener;
  }

  public static class TagHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content)
    public TextView content;

    public TagHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
    // An empty or null list leaves selectedPosition at its previous value.
    if (tags != null && tags.size() > 0) {
      selectedPosition = 0;
    }
    notifyDataSetChanged();
  }

  public interface OnTagClickListener {

    void onTagClick(int position);
  }
}
