/*
 * Sets ContentHolder's image and name fields to the ImageView and TextView found by id in the row
 * view. Each lookup throws an error naming its field if the view is missing or of another type.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class TagContentAdapter$ContentHolder_ViewBinding implements Unbinder {

  public TagContentAdapter$ContentHolder_ViewBinding(TagContentAdapter.ContentHolder target, View source) {
    target.image = Utils.findRequiredViewAsType(source, R.id.store_item_book_tag_content_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.store_item_book_tag_content_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
