package com.evbetor.app.view;

import android.view.View;

import butterknife.Unbinder;

import com.evbetor.app.widget.AreaClickView;
import com.sellano.maojiu.app.R;

import g.b.c;

public class WelfareDialog_ViewBinding implements Unbinder {

  public WelfareDialog_ViewBinding(WelfareDialog target, View source) {
    target.mWelfareCover = c.d(source, R.id.dialog_welfare_cover, "field 'mWelfareCover'", AreaClickView.class);
    target.mWelfareGroup = c.c(source, R.id.dialog_welfare_group, "field 'mWelfareGroup'");
  }

  @Override public void unbind() {

  }
}
