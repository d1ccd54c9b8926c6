package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import g.b.c;

public class HeaderAdapter$Holder_ViewBinding implements Unbinder {
  public HeaderAdapter$Holder_ViewBinding(HeaderAdapter.Holder target, View source) {
    target.mTime = c.d(source, R.id.vip_card_time, "field 'mTime'", TextView.class);
    target.mAvatar = c.d(source, R.id.account_center_header_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = c.d(source, R.id.account_center_header_nick, "field 'mName'", TextView.class);
  }
}
