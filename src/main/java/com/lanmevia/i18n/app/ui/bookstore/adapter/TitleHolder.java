/*
 * Holds the views of a store section title row: name, countdown, hint, interval, more label and
 * icon.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

public class TitleHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.store_item_title_name)
  public TextView name;

  @BindView(R.id.store_item_title_chronometer)
  public LimitChronometer chronometer;

  @BindView(R.id.store_item_title_hint)
  public View hint;

  @BindView(R.id.store_item_title_interval)
  public View interval;

  @BindView(R.id.item_recommend_more)
  public TextView more;

  @BindView(R.id.iv_icon)
  public ImageView mIcon;


  /**
   * Only stores the row view; the annotated fields stay null until the row is bound, for example
   * through TitleHolder_ViewBinding or ButterKnife.bind.
   */
  protected TitleHolder(View itemView) {
    super(itemView);
  }
}
