/*
 * Fills a banner holder's two fields by looking up each id in the given item view and casting the
 * result to the declared type. The required lookups raise an error naming the field when an id is
 * missing or the view has another type.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

import elritix.io.component.widget.AspectRatioLayout;

public class WelfareBannerAdapter$BannerHolder_ViewBinding implements Unbinder {
    public WelfareBannerAdapter$BannerHolder_ViewBinding(WelfareBannerAdapter$BannerHolder target,
                                                         View source) {
        target.headerRatio = Utils.findRequiredViewAsType(source, R.id.item_benefits_header_layout,
                "field 'headerRatio'", AspectRatioLayout.class);
        target.headerImage = Utils.findRequiredViewAsType(source, R.id.item_benefits_header_image,
                "field 'headerImage'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
