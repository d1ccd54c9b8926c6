/*
 * Attaches the nested privilege RecyclerView of a PrivilegesHeaderAdapter.Holder to the header
 * layout. ButterKnife.bind in Holder's constructor invokes this.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class PrivilegesHeaderAdapter$Holder_ViewBinding implements Unbinder {
  public PrivilegesHeaderAdapter$Holder_ViewBinding(PrivilegesHeaderAdapter.Holder target,
      View source) {
    // The id must resolve to a RecyclerView, because the adapter sets a layout manager and an
    // adapter on it.
    target.mPrivilegeList = Utils.findRequiredViewAsType(source, R.id.item_privilege_list,
        "field 'mPrivilegeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
