/*
 * Fills the icon and text views of the help-entry holder from the inflated row. ButterKnife's bind
 * call in the holder constructor reaches this class.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class UserHelperAdapter$Holder_ViewBinding implements Unbinder {
    public UserHelperAdapter$Holder_ViewBinding(UserHelperAdapter.Holder holder, View view) {
        holder.icon = Utils.findRequiredViewAsType(view, R.id.item_help_icon, "field 'icon'", AppCompatImageView.class);
        holder.title = Utils.findRequiredViewAsType(view, R.id.item_help_text, "field 'title'", TextView.class);
    }

    /**
     * Clears nothing, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
