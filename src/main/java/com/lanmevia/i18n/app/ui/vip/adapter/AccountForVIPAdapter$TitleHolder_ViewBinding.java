/*
 * Attaches the title and description TextViews of an AccountForVIPAdapter.TitleHolder to views in
 * its row layout. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary name plus "_ViewBinding" and runs this constructor.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class AccountForVIPAdapter$TitleHolder_ViewBinding implements Unbinder {
  public AccountForVIPAdapter$TitleHolder_ViewBinding(AccountForVIPAdapter.TitleHolder target,
      View source) {
    // Each lookup searches the inflated row by id and casts the result. If either id is missing,
    // ButterKnife throws, and the quoted field description appears in the error, so the layout
    // must contain both ids.
    target.desc = Utils.findRequiredViewAsType(source, R.id.vip_account_for_vip_desc,
        "field 'desc'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.vip_account_for_vip_title,
        "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
