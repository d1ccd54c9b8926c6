package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import g.b.c;

public class AccountForVIPAdapter$TitleHolder_ViewBinding implements Unbinder {
  public AccountForVIPAdapter$TitleHolder_ViewBinding(AccountForVIPAdapter.TitleHolder target,
      View source) {
    target.desc = c.d(source, R.id.vip_account_for_vip_desc,
        "field 'desc'", TextView.class);
    target.title = c.d(source, R.id.vip_account_for_vip_title,
        "field 'title'", TextView.class);
  }
}
