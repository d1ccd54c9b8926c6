/*
 * Sets TagHolder.content to the row's R.id.content TextView, throwing an error that names the
 * field if that view is absent or of another type; unbind() clears nothing.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class TagAdapter$TagHolder_ViewBinding implements Unbinder {

  public TagAdapter$TagHolder_ViewBinding(TagAdapter.TagHolder target, View source) {
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
