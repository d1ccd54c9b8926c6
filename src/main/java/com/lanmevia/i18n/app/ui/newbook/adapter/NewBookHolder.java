/*
 * Holds the views of one new-book row for a RecyclerView list, filling its public fields from the
 * row view once, at construction, so an adapter can set the cover, texts and badge directly.
 */
package com.lanmevia.i18n.app.ui.newbook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;

public class NewBookHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.new_book_item_book_cover)
    public ImageView cover;

    @BindView(R.id.new_book_item_book_name)
    public TextView name;

    @BindView(R.id.new_book_item_book_status)
    public TextView  status;

    @BindView(R.id.new_book_item_book_desc)
    public TextView  desc;

    @BindView(R.id.new_book_item_book_category)
    public TextView  category;

    @BindView(R.id.new_book_item_book_words)
    public TextView  words;

    @BindView(R.id.new_book_item_book_badge)
    public TextView  badge;

    public NewBookHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds NewBookHolder_ViewBinding by class name and runs it, so every
        // field is assigned before any adapter reads it.
        ButterKnife.bind(this, itemView);
    }
}
