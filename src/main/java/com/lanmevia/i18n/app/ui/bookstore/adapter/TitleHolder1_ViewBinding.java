/*
 * Fills TitleHolder1's four view fields from the row view by id. name must be a TextView,
 * chronometer a LimitChronometer and bg a ConstraintLayout, while indicator may be any View. Each
 * lookup throws an error naming its field when the id is missing or the type differs.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

public class TitleHolder1_ViewBinding implements Unbinder {

  public TitleHolder1_ViewBinding(TitleHolder1 target, View source) {
    target.name = Utils.findRequiredViewAsType(source, R.id.store_item_title_name, "field 'name'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.store_item_title_chronometer, "field 'chronometer'", LimitChronometer.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.store_item_title_bg, "field 'bg'", ConstraintLayout.class);
    target.indicator = Utils.findRequiredView(source, R.id.indicator, "field 'indicator'");
  }

  @Override
  public void unbind() {
  }
}
