/*
 * Shows a single fixed help entry as a grid section in a vlayout DelegateAdapter. It holds no
 * data: getItemCount is always 1, and onBindViewHolder sets the same text and icon from resources
 * every time.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.sellano.maojiu.app.R;

import app.ui.dimen.DimenUtil;

public class UserHelperAdapter extends DelegateAdapter.Adapter<UserHelperAdapter.Holder> {
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Context context = holder.itemView.getContext();
        // The text and icon come only from resources, so the position is never read.
        holder.title.setText(context.getString(R.string.diamond_vip_help_text));
        holder.icon.setImageResource(R.drawable.ic_vip_help_explain);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_user_help, parent, false);
        // Marks the entry as clickable; no click listener is attached here.
        content.setClickable(true);
        return new Holder(content);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns with one item. Because auto-expand is off, the single entry takes one
        // column, about half the width after the 19dp side padding.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPaddingLeft(DimenUtil.dp(19));
        gridLayoutHelper.setPaddingRight(DimenUtil.dp(19));
        gridLayoutHelper.setHGap(DimenUtil.dp(11));
        gridLayoutHelper.setIgnoreExtra(true);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one help entry.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 9, distinct from the 2 and 3 used by the other adapters here.
        return 9;
    }


    /**
     * Holds the entry's views, filled in by the generated binding when the constructor calls
     * ButterKnife.bind.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_help_icon)
        public AppCompatImageView icon;

        @BindView(R.id.item_help_text)
        public TextView title;


        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
