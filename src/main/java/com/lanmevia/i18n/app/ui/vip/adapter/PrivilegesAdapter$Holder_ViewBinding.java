/*
 * Attaches the cover image, title and description views of a PrivilegesAdapter.Holder to the
 * privilege-cell layout. ButterKnife.bind in Holder's constructor runs this.
 */
package com.lanmevia.i18n.app.ui.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class PrivilegesAdapter$Holder_ViewBinding implements Unbinder {
  public PrivilegesAdapter$Holder_ViewBinding(PrivilegesAdapter.Holder target, View source) {
    // The cover must be an AppCompatImageView, because the adapter loads images straight into that
    // typed field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_privilege_cover, "field 'imageView'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_privilege_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.item_privilege_desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
