/*
 * Fills the name, chronometer and hint fields of NewBookTitleAdapter.TitleHolder. ButterKnife
 * builds the class name it looks up from the nested class's binary name, which is why this name
 * contains a dollar sign.
 */
package com.lanmevia.i18n.app.ui.newbook.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer;

import butterknife.internal.Utils;

public class NewBookTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
    public NewBookTitleAdapter$TitleHolder_ViewBinding(NewBookTitleAdapter.TitleHolder target, View source) {
        // Each lookup is required, so a missing id throws at bind time. The typed forms also throw
        // unless the view is a TextView or a LimitChronometer. The hint needs no type check.
        target.name = Utils.findRequiredViewAsType(source,
                          R.id.new_book_item_title_name,
                          "field 'name'",
                          TextView.class);
        target.chronometer = Utils.findRequiredViewAsType(source,
                                 R.id.new_book_item_title_chronometer,
                                 "field 'chronometer'",
                                 LimitChronometer.class);
        target.hint = Utils.findRequiredView(source, R.id.new_book_item_title_hint, "field 'hint'");
    }

  @Override
  public void unbind() {
  }
}
