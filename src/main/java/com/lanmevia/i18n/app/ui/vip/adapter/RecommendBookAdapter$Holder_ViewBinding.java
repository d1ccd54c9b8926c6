/*
 * Fills the cover image, name and badge views of a recommended-book holder from the inflated row.
 * ButterKnife's bind call in the holder constructor reaches this class.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class RecommendBookAdapter$Holder_ViewBinding implements Unbinder {
    public RecommendBookAdapter$Holder_ViewBinding(RecommendBookAdapter.Holder holder, View view) {
        // Throws if the cover id is missing from the row or is not an AppCompatImageView.
        holder.imageView = Utils.findRequiredViewAsType(view, R.id.vip_book_cover, "field 'imageView'", AppCompatImageView.class);
        holder.bookName = Utils.findRequiredViewAsType(view, R.id.vip_book_name, "field 'bookName'", TextView.class);
        holder.badgName = Utils.findRequiredViewAsType(view, R.id.vip_book_item_book_badge, "field 'badgName'", TextView.class);
    }

    /**
     * Clears nothing, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
