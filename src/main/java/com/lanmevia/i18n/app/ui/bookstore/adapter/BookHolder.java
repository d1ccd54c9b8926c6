/*
 * Holds the views of one bookstore book row so an adapter can fill them without repeated lookups.
 * ButterKnife sets the fields in the constructor.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;

public class BookHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.store_item_book_cover)
    public ImageView cover;

    @BindView(R.id.store_item_book_name)
    public TextView name;

    @BindView(R.id.store_item_book_tag)
    public TextView tag;

    @BindView(R.id.store_item_book_status)
    public TextView status;

    @BindView(R.id.store_item_book_desc)
    public TextView desc;

    @BindView(R.id.store_item_book_category)
    public TextView category;

    @BindView(R.id.store_item_book_words)
    public TextView words;

    @BindView(R.id.store_item_book_read_number)
    public TextView readNumber;


    public BookHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds BookHolder_ViewBinding by this class's name, and that constructor
        // assigns each annotated field from itemView.
        ButterKnife.bind(this, itemView);
    }
}
