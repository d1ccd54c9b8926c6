/*
 * Holds the two views of a banner row for a RecyclerView adapter: an aspect-ratio container and
 * its image. The constructor only passes the item view up, so the matching binding class fills
 * both fields.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellano.maojiu.app.R;

import elritix.io.component.widget.AspectRatioLayout;

public class WelfareBannerAdapter$BannerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_benefits_header_layout)
    public AspectRatioLayout headerRatio;

    @BindView(R.id.item_benefits_header_image)
    public ImageView headerImage;

    protected WelfareBannerAdapter$BannerHolder(View itemView) {
        super(itemView);
    }
}
