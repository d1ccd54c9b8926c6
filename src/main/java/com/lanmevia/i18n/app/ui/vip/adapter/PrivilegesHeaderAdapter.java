/*
 * Occupies one row of the outer list and hosts a nested three-column RecyclerView that shows the
 * privileges. setPrivileges stores the list and asks for a rebind. onBindViewHolder then sets up
 * the inner list and passes the list to the shared inner PrivilegesAdapter, which refreshes its
 * own cells.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.sellano.maojiu.app.R;

import app.book.model.Privilege;

import java.util.ArrayList;
import java.util.List;

public class PrivilegesHeaderAdapter extends DelegateAdapter.Adapter<PrivilegesHeaderAdapter.Holder> {
    /**
     * One inner adapter instance is reused across binds, so a rebound holder shows the same
     * adapter with updated data.
     */
    public PrivilegesAdapter privilegesAdapter = new PrivilegesAdapter();
    public List<Privilege> privileges = new ArrayList<>();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_privileges_header, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Context context = holder.itemView.getContext();
        // A new GridLayoutManager is installed on every bind. The inner list is laid out by this
        // manager, not by PrivilegesAdapter's own grid helper.
        holder.mPrivilegeList.setLayoutManager(new GridLayoutManager(context, 3));
        // With no item animator, the full-data refresh triggered below redraws cells without
        // change animations.
        holder.mPrivilegeList.setItemAnimator(null);
        holder.mPrivilegeList.setHasFixedSize(true);
        holder.mPrivilegeList.setAdapter(privilegesAdapter);
        // This call hands the stored list to the inner adapter and triggers its
        // notifyDataSetChanged. Calling setPrivileges on this adapter alone reaches the inner grid
        // only after this bind runs.
        privilegesAdapter.setPrivileges(privileges);

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    /**
     * The list is shared by reference with the inner adapter on the next bind.
     */
    public void setPrivileges(List<Privilege> privileges) {
        this.privileges = privileges;
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_privilege_list)
        public RecyclerView mPrivilegeList;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
