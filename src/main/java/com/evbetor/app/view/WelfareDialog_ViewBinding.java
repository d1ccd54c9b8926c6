/*
 * Fills the welfare dialog's cover and group fields from a source view by id, throwing with the
 * quoted field name when a view is missing or has the wrong type; unbind clears nothing.
 */
package com.evbetor.app.view;

import android.view.View;

import butterknife.Unbinder;

import com.evbetor.app.widget.AreaClickView;
import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class WelfareDialog_ViewBinding implements Unbinder {

  public WelfareDialog_ViewBinding(WelfareDialog target, View source) {
    target.mWelfareCover = Utils.findRequiredViewAsType(source, R.id.dialog_welfare_cover, "field 'mWelfareCover'", AreaClickView.class);
    target.mWelfareGroup = Utils.findRequiredView(source, R.id.dialog_welfare_group, "field 'mWelfareGroup'");
  }

  @Override public void unbind() {

  }
}
