/*
 * Fills each view field of a BookHolder from its row view by id. ButterKnife.bind runs this step
 * when a holder is built.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class BookHolder_ViewBinding implements Unbinder {
    public BookHolder_ViewBinding(BookHolder target, View source) {
        // An optional lookup leaves the field null when the layout lacks that id, so a row layout
        // may omit any of these views. A view of the wrong type still fails, naming the quoted
        // field.
        target.cover = Utils.findOptionalViewAsType(source, R.id.store_item_book_cover, "field 'cover'", ImageView.class);
        target.name = Utils.findOptionalViewAsType(source, R.id.store_item_book_name, "field 'name'", TextView.class);
        target.tag = Utils.findOptionalViewAsType(source, R.id.store_item_book_tag, "field 'tag'", TextView.class);
        target.status = Utils.findOptionalViewAsType(source, R.id.store_item_book_status, "field 'status'", TextView.class);
        target.desc = Utils.findOptionalViewAsType(source, R.id.store_item_book_desc, "field 'desc'", TextView.class);
        target.category = Utils.findOptionalViewAsType(source, R.id.store_item_book_category, "field 'category'", TextView.class);
        target.words = Utils.findOptionalViewAsType(source, R.id.store_item_book_words, "field 'words'", TextView.class);
        target.readNumber = Utils.findOptionalViewAsType(source, R.id.store_item_book_read_number, "field 'readNumber'", TextView.class);
    }

    /**
     * Nothing is released here, so the fields keep pointing at their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
