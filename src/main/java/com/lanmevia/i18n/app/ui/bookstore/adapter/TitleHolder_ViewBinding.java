/*
 * Fills all six view fields of TitleHolder from the row view by id. hint and interval accept any
 * View type, while the other four are checked against TextView, LimitChronometer or ImageView. A
 * missing id or wrong type throws an error naming the field, so the layout passed in must contain
 * every id. unbind() leaves the fields set.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

public class TitleHolder_ViewBinding implements Unbinder {

  public TitleHolder_ViewBinding(TitleHolder target, View source) {
    target.name = Utils.findRequiredViewAsType(source, R.id.store_item_title_name, "field 'name'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.store_item_title_chronometer, "field 'chronometer'", LimitChronometer.class);
    target.hint = Utils.findRequiredView(source, R.id.store_item_title_hint, "field 'hint'");
    target.interval = Utils.findRequiredView(source, R.id.store_item_title_interval, "field 'interval'");
    target.more = Utils.findRequiredViewAsType(source, R.id.item_recommend_more, "field 'more'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
