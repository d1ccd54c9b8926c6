/*
 * Binds NavigatorHolder.icon from its item view. ButterKnife finds this class through the holder's
 * binary name.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

/**
 * Class : NavigatorAdapter.NavigatorHolder_ViewBinding.java
 */

public class NavigatorAdapter$NavigatorHolder_ViewBinding implements Unbinder {
    public NavigatorAdapter$NavigatorHolder_ViewBinding(NavigatorAdapter.NavigatorHolder target, View source) {
        // A required lookup fails when the holder is built if the layout has no such view.
        target.icon = Utils.findRequiredViewAsType(source, R.id.store_item_navigation_icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
