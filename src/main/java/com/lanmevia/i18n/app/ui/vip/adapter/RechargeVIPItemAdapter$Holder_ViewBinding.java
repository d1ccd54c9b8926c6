/*
 * Fills the six text views of a recharge-row holder by looking up each id in the inflated row and
 * casting it to TextView. ButterKnife's bind call in the holder constructor finds this class by
 * its name.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellano.maojiu.app.R;

public class RechargeVIPItemAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws if an id is missing from the row layout or is not a TextView.
     * The quoted field name appears in that error message.
     */
    public RechargeVIPItemAdapter$Holder_ViewBinding(RechargeVIPItemAdapter.Holder holder, View view) {
        holder.title = Utils.findRequiredViewAsType(view, R.id.item_vip_diamond_name, "field 'title'", TextView.class);
        holder.desc = Utils.findRequiredViewAsType(view, R.id.item_vip_diamond_desc, "field 'desc'", TextView.class);
        holder.status = Utils.findRequiredViewAsType(view, R.id.item_vip_diamond_status, "field 'status'", TextView.class);
        holder.price = Utils.findRequiredViewAsType(view, R.id.item_vip_diamond_price, "field 'price'", TextView.class);
        holder.priceDesc = Utils.findRequiredViewAsType(view, R.id.item_vip_diamond_price_desc, "field 'priceDesc'", TextView.class);
        holder.action = Utils.findRequiredViewAsType(view, R.id.item_vip_diamond_status_action, "field 'action'", TextView.class);
    }

    /**
     * Clears nothing, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
