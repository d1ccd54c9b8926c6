/*
 * Binds the banner and its indicator of a StoreHeaderAdapter.HeaderHolder by id. ButterKnife runs
 * this class for that nested holder.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.WidgetIndicator;

import butterknife.internal.Utils;

/**
 * Class : StoreHeaderAdapter.HeaderHolder_ViewBinding.java
 */

public class StoreHeaderAdapter$HeaderHolder_ViewBinding implements Unbinder {
    public StoreHeaderAdapter$HeaderHolder_ViewBinding(StoreHeaderAdapter.HeaderHolder target, View source) {
        // Both lookups are required, so a header layout missing either id fails when the holder is
        // created.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.book_store_banner, "field 'bannerView'", Banner.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", WidgetIndicator.class);
    }

    @Override
    public void unbind() {
    }
}
