/*
 * Binds StoreNavigatorAdapter.HeaderHolder.navigator, the inner RecyclerView, from the block's
 * view by id.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

/**
 * Class : StoreNavigatorAdapter.HeaderHolder_ViewBinding.java
 */

public class StoreNavigatorAdapter$HeaderHolder_ViewBinding implements Unbinder {
    public StoreNavigatorAdapter$HeaderHolder_ViewBinding(StoreNavigatorAdapter.HeaderHolder target, View source) {
        // This lookup is required, so a layout without that id fails when the holder is built.
        target.navigator = Utils.findRequiredViewAsType(source, R.id.book_store_navigator, "field 'navigator'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
