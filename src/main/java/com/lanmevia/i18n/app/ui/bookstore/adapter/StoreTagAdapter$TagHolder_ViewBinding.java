/*
 * Binds the two RecyclerViews of StoreTagAdapter.TagHolder, the tag row and the content grid, from
 * the block's view by id.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

/**
 * Class : StoreTagAdapter.TagHolder_ViewBinding.java
 */

public class StoreTagAdapter$TagHolder_ViewBinding implements Unbinder {
    public StoreTagAdapter$TagHolder_ViewBinding(StoreTagAdapter.TagHolder target, View source) {
        // Both lookups are required, so a layout missing either id fails when the holder is
        // created.
        target.mTagRecyclerview = Utils.findRequiredViewAsType(source, R.id.tag_recyclerView, "field 'mTagRecyclerview'", RecyclerView.class);
        target.mContentRecyclerview = Utils.findRequiredViewAsType(source, R.id.content_recyclerView, "field 'mContentRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
