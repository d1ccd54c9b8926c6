/*
 * Adapter for the inner row of store navigation icons, with one item per StoreNavigation, showing
 * only each entry's icon. StoreNavigatorAdapter creates it, feeds it through setItems, and reads
 * entries back with getItem when an item is clicked.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;

import app.book.model.StoreNavigation;

import java.util.ArrayList;
import java.util.List;

import app.ui.image.ImageLoader;

public class NavigatorAdapter extends RecyclerView.Adapter<NavigatorAdapter.NavigatorHolder> {
    /**
     * Starts empty with room for six. setItems replaces this reference rather than copying into
     * it.
     */
    public List<StoreNavigation> items = new ArrayList<>(6);

    @Override
    public NavigatorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final NavigatorHolder holder = new NavigatorHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.store_item_navigation2, parent, false));
        // Makes the item take touches and show pressed state. The click itself is handled by the
        // touch listener that StoreNavigatorAdapter installs.
        holder.itemView.setClickable(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(NavigatorHolder holder, int position) {
        Context context = holder.itemView.getContext();
        StoreNavigation navigation = getItem(position);

        ImageLoader.with(context)
                .load(navigation.getIcon())
                .into(holder.icon);
    }

    public StoreNavigation getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<StoreNavigation> result) {
        // The list is kept as given, so later changes to the caller's list show up here after the
        // next notify.
        items = result;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class NavigatorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.store_item_navigation_icon)
        public ImageView icon;

        public NavigatorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
