/*
 * Attaches the expiry-time text, the circular avatar and the nickname text of a
 * HeaderAdapter.Holder to the header layout. ButterKnife.bind in Holder's constructor runs this
 * constructor once for each holder.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class HeaderAdapter$Holder_ViewBinding implements Unbinder {
  public HeaderAdapter$Holder_ViewBinding(HeaderAdapter.Holder target, View source) {
    target.mTime = Utils.findRequiredViewAsType(source, R.id.vip_card_time, "field 'mTime'", TextView.class);
    // The avatar id must resolve to a CircleImageView, or the typed lookup fails when the holder
    // is created.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.account_center_header_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.account_center_header_nick, "field 'mName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
