package com.lanmevia.i18n.app.ui.newbook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import g.b.c;

public class NewBookHolder_ViewBinding implements Unbinder {
    public NewBookHolder_ViewBinding(NewBookHolder target, View source) {
        // cover is the only ImageView. The other six pass TextView.class, matching their declared
        // types.
        target.cover = c.b(source,
                            R.id.new_book_item_book_cover,
                            "field 'cover'",
                            ImageView.class);
        target.name = c.b(source,
                          R.id.new_book_item_book_name,
                          "field 'name'",
                          TextView.class);
        target.status = c.b(source,
                            R.id.new_book_item_book_status,
                            "field 'status'",
                            TextView.class);
        target.desc = c.b(source,
                          R.id.new_book_item_book_desc,
                          "field 'desc'",
                          TextView.class);
        target.category = c.b(source,
                              R.id.new_book_item_book_category,
                              "field 'category'",
                              TextView.class);
        target.words = c.b(source,
                           R.id.new_book_item_book_words,
                           "field 'words'",
                           TextView.class);
        target.badge = c.b(source,
                           R.id.new_book_item_book_badge,
                           "field 'badge'",
                           TextView.class);
    }
}
