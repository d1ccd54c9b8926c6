/*
 * Shows VIP recharge plans as rows in a vlayout DelegateAdapter section, laid out as a vertical
 * list with side margins. setItems copies a new list into the adapter's own list and refreshes it.
 * onBindViewHolder then reads each UserVIPRecharge to pick the status badge, both price lines and
 * the action label, and formatPrice turns a price string and currency code into display text. A
 * tap on a row's action button goes through dispatchRecharge to the listener. This only happens
 * for rows bound after setListener was given a non-null listener.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.sellano.maojiu.app.R;

import app.book.model.UserVIPRecharge;
import app.ui.dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 充值 item Adapter
 */
public class RechargeVIPItemAdapter extends DelegateAdapter.Adapter<RechargeVIPItemAdapter.Holder> {
    /**
     * The adapter owns this list: setItems replaces its contents but never the list reference.
     */
    public List<UserVIPRecharge> items = new ArrayList<>();


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Context context = holder.itemView.getContext();
        UserVIPRecharge item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getDesc());
        // An open plan shows the renewal label; any other plan shows the dredge label.
        holder.action.setText(context.getString(item.isOpen() ? R.string.diamond_vip_recharge_renewal : R.string.diamond_vip_recharge_dredge));
        // The badge colour is written into the status view's background, so that background must
        // be a GradientDrawable or this cast throws.
        GradientDrawable drawable = (GradientDrawable) holder.status.getBackground();
        // Badge priority is open plan, then first-month offer, then server badge text, else no
        // badge. For example, a plan that is both open and first-month shows the green dredged
        // badge.
        if(item.isOpen()) {
            holder.status.setText(context.getString(R.string.diamond_vip_recharge_dredged));
            drawable.setColor(Color.parseColor("#65CC8E"));
            holder.status.setVisibility(View.VISIBLE);
        } else if(item.isFirstMonth()) {
            holder.status.setText(context.getString(R.string.diamond_vip_recharge_first_open_badge));
            drawable.setColor(Color.parseColor("#EB5567"));
            holder.status.setVisibility(View.VISIBLE);
        } else if(!item.getBadgeText().isEmpty()) {
            holder.status.setText(item.getBadgeText());
            // An empty badge colour falls back to the same red as the first-month badge. A
            // non-empty colour that Color.parseColor cannot read throws IllegalArgumentException.
            drawable.setColor(item.getBadgeColor().isEmpty() ? Color.parseColor("#EB5567") : Color.parseColor(item.getBadgeColor()));
            holder.status.setVisibility(View.VISIBLE);
        } else {
            holder.status.setVisibility(View.GONE);
        }
        // On a first-month offer, the price line shows the first-month price in a template and
        // priceDesc shows the regular price as next month's. Otherwise priceDesc shows the server
        // text, or is hidden.
        if(item.isFirstMonth()) {
            // 首月优惠
            String price = formatPrice(Float.parseFloat(item.getFirstMonthPrice()), item.getCurrency());

            holder.price.setText(String.format(context.getString(R.string.diamond_vip_first_month_price), price));

            holder.priceDesc.setVisibility(View.VISIBLE);

            // Float.parseFloat throws NumberFormatException if the price string is not numeric.
            String nextPrice = formatPrice(Float.parseFloat(item.getPrice()), item.getCurrency());
            holder.priceDesc.setText(String.format(context.getString(R.string.diamond_vip_next_month_price), nextPrice));
        } else {
            // Visibility is set in both branches because recycled holders keep whatever state
            // their previous row left.
            if(item.getPriceDesc().isEmpty()) {
                holder.priceDesc.setVisibility(View.GONE);
            } else {
                holder.priceDesc.setText(item.getPriceDesc());
                holder.priceDesc.setVisibility(View.VISIBLE);
            }
            String price = formatPrice(Float.parseFloat(item.getPrice()), item.getCurrency());

            holder.price.setText(price);
        }
        // The listener is checked at bind time, so rows bound while it is null get no new click
        // handler.
        if(listener != null) {
            holder.action.setOnClickListener(v -> dispatchRecharge(item, v));
        }
    }

    /**
     * Reads the listener field at click time rather than at bind time.
     */
    private void dispatchRecharge(UserVIPRecharge item, View v) {
        listener.onRechargeClick(item);
    }

    /**
     * %s prints Float.toString, so the locale does not change the number. For example, 9.99 with
     * USD gives "US$9.99", 10 with CNY gives "CN¥10.0", and 5.5 with EUR gives "EUR 5.5". A null
     * currency throws on equals.
     */
    public final String formatPrice(float price, String currency) {
        if(currency.equals("USD")) {
            return String.format(Locale.getDefault(), "US$%s", price);
        } else if(currency.equals("CNY")) {
            return String.format(Locale.getDefault(), "CN¥%s", price);
        } else {
            return String.format(Locale.getDefault(), "%s %s", currency, price);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching; RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_diamond, parent, false);
        return new Holder(itemView);
    }

    /**
     * Copies the given entries and then rebinds every visible row through notifyDataSetChanged.
     */
    public void setItems(List<UserVIPRecharge> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Single-column list with a 19dp margin on each side.
        MarginLayoutHelper gridLayoutHelper = new LinearLayoutHelper();
        gridLayoutHelper.setMarginLeft((int) DimenUtil.dpToPx(19.0F));
        gridLayoutHelper.setMarginRight((int) DimenUtil.dpToPx(19.0F));
        return gridLayoutHelper;
    }

    /**
     * Every row uses view type 2, which differs from the 3 and 9 returned by the other adapters
     * here.
     */
    @Override
    public int getItemViewType(int position) {
        return 2;
    }


    /**
     * Holds the row's views, filled in by the generated binding when the constructor calls
     * ButterKnife.bind.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_vip_diamond_name)
        public TextView title;


        @BindView(R.id.item_vip_diamond_desc)
        public TextView desc;

        @BindView(R.id.item_vip_diamond_status)
        public TextView status;

        @BindView(R.id.item_vip_diamond_price)
        public TextView price;

        @BindView(R.id.item_vip_diamond_price_desc)
        public TextView priceDesc;

        @BindView(R.id.item_vip_diamond_status_action)
        public TextView action;


        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRechargeClickListener {
        void onRechargeClick(UserVIPRecharge item);
    }

    /**
     * Must be set before rows are bound for their action buttons to respond.
     */
    public OnRechargeClickListener listener;

    public void setListener(OnRechargeClickListener listener) {
        this.listener = listener;
    }
}
