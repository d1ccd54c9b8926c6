/*
 * Store page block that shows a single banner row inside a vlayout DelegateAdapter. setItems
 * copies the banner entries and marks the one position changed. Each bind then gives the list to a
 * new StoreBannerAdapter on the banner. The indicator is attached once, when the holder is
 * created.
 */
package com.lanmevia.i18n.app.ui.bookstore.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.sellano.maojiu.app.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.WidgetIndicator;

import app.banner.StoreBannerAdapter;

import app.store.ItemWrapper;
import app.ui.dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreHeaderAdapter extends DelegateAdapter.Adapter<StoreHeaderAdapter.HeaderHolder> {
    public List<ItemWrapper> items = new ArrayList<>();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One full-width item with 5dp below it and a white background behind the block.
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setPaddingBottom(DimenUtil.dp(5));
        singleLayoutHelper.setBgColor(Color.parseColor("#ffffff"));
        return singleLayoutHelper;
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final HeaderHolder holder = new HeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.book_store_header, parent, false));
        holder.bannerView.setIndicator(holder.indicator, false);
        return holder;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Differs from the navigator block's 8 and the tag block's 21, so holders of one block are
        // never reused for another.
        return 6;
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {
        // A fresh adapter over the shared items list is built on each bind, so the banner shows
        // the list as it stands at that bind.
        StoreBannerAdapter adapter = new StoreBannerAdapter(items);
        holder.bannerView.setAdapter(adapter);
    }

    @Override
    public long getItemId(int position) {
        return 0x3fffffff;
    }

    public void setItems(List<ItemWrapper> result) {
        // Entries are copied into this adapter's own list. Passing that same list would clear it
        // first and leave it empty.
        items.clear();
        items.addAll(result);
        notifyItemChanged(0);
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_store_banner)
        public Banner bannerView;

        @BindView(R.id.indicator)
        public WidgetIndicator indicator;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
