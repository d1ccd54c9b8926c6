/*
 * Lists VIP privilege cells, each with an icon, a name and an intro. Hosted in a DelegateAdapter,
 * the cells form a three-column grid through onCreateLayoutHelper. PrivilegesHeaderAdapter also
 * places the same adapter in a nested RecyclerView and feeds it through setPrivileges, which swaps
 * the backing list and forces a full rebind.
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

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.book.model.Privilege;

import app.ui.dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

import app.ui.image.ImageLoader;

public class PrivilegesAdapter extends DelegateAdapter.Adapter<PrivilegesAdapter.Holder> {
    /**
     * Starts empty, so the adapter reports zero items until setPrivileges is called.
     */
    public List<Privilege> privileges = new ArrayList<>();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_privilege, parent, false);
        // Making each cell clickable gives it pressed-state feedback even though no listener is
        // set here.
        view.setClickable(true);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Context context = holder.itemView.getContext();
        Privilege item = privileges.get(position);
        holder.title.setText(item.getName());
        holder.desc.setText(item.getIntro());
        // The image comes from the privilege's getRedId value and cross-fades in.
        ImageLoader.with(context)
                .load(item.getRedId())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return privileges.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Three columns. Items fill rows left to right, so 7 privileges make rows of 3, 3 and 1.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);

        layoutHelper.setMarginLeft((int) DimenUtil.dpToPx(19.0F));
        layoutHelper.setHGap(DimenUtil.dpToPxInt(1));
        layoutHelper.setIgnoreExtra(true);
        // With auto-expand off, cells in a short last row keep one column's width instead of
        // stretching across the row.
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    /**
     * The caller's list object is stored, not copied. Later changes to it show up on the next
     * rebind, and a null list would break getItemCount.
     */
    public void setPrivileges(List<Privilege> privileges) {
        this.privileges = privileges;
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_privilege_cover)
        public AppCompatImageView imageView;
        @BindView(R.id.item_privilege_title)
        public TextView title;
        @BindView(R.id.item_privilege_desc)
        public TextView desc;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
