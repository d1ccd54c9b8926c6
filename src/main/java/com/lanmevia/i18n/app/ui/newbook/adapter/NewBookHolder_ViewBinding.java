/*
 * Fills the seven view fields of a NewBookHolder from its row view. ButterKnife.bind, called in
 * the holder's constructor, locates this class by name and calls the two-argument constructor.
 * Every lookup here is optional, so a field whose id is absent from the inflated layout is left
 * null instead of failing the bind, and code using the holder must allow for that.
 */
package com.lanmevia.i18n.app.ui.newbook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class NewBookHolder_ViewBinding implements Unbinder {
    /**
     * source is the row's itemView. The quoted label only names the field in error messages. A
     * view that has the id but the wrong class still throws during the type check.
     */
    public NewBookHolder_ViewBinding(NewBookHolder target, View source) {
        target.cover = Utils.findOptionalViewAsType(source,
                            R.id.new_book_item_book_cover,
                            "field 'cover'",
                            ImageView.class);
        target.name = Utils.findOptionalViewAsType(source,
                          R.id.new_book_item_book_name,
                          "field 'name'",
                          TextView.class);
        target.status = Utils.findOptionalViewAsType(source,
                            R.id.new_book_item_book_status,
                            "field 'status'",
                            TextView.class);
        target.desc = Utils.findOptionalViewAsType(source,
                          R.id.new_book_item_book_desc,
                          "field 'desc'",
                          TextView.class);
        target.category = Utils.findOptionalViewAsType(source,
                              R.id.new_book_item_book_category,
                              "field 'category'",
                              TextView.class);
        target.words = Utils.findOptionalViewAsType(source,
                           R.id.new_book_item_book_words,
                           "field 'words'",
                           TextView.class);
        target.badge = Utils.findOptionalViewAsType(source,
                           R.id.new_book_item_book_badge,
                           "field 'badge'",
                           TextView.class);
    }

  @Override
  public void unbind() {
  }
}
