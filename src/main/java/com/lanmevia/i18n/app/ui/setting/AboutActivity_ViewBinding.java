/*
 * Binds AboutActivity's views and click handlers; the one-argument constructor uses the window's
 * decor view as the root. A required view fails the bind when its id is missing, with a message
 * naming the field. The service-terms and privacy links are looked up with findViewById and get a
 * listener only when they are present, matching their @Optional handlers. Clicks go through
 * DebouncingOnClickListener, which drops a repeat click that arrives right after another. unbind
 * leaves the fields and listeners in place.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersion'", TextView.class);
    target.mSettingUpdateCode =
        Utils.findRequiredViewAsType(source, R.id.setting_update_code, "field 'mSettingUpdateCode'", TextView.class);
    target.mLogo = Utils.findRequiredView(source, R.id.about_logo, "field 'mLogo'");
    target.mCheckUpdateProgress = Utils.findRequiredViewAsType(source, R.id.setting_check_update_progress,
        "field 'mCheckUpdateProgress'", ProgressBar.class);
    View view;

    view = Utils.findRequiredView(source, R.id.setting_update, "field 'mSettingUpdate'");
    // setting_update is both a field and a click target. The listener set here is the one that
    // AboutActivity's performClick triggers after a permission grant.
    target.mSettingUpdate = Utils.castView(view, R.id.setting_update, "field 'mSettingUpdate'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.clickSettingUpdate(v);
      }
    });
    view = source.findViewById(R.id.about_service_terms);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View v) {
          target.clickServiceTerms(v);
        }
      });
    }
    view = source.findViewById(R.id.about_privacy_policy);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View v) {
          target.clickPrivacyPolicy(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
  }
}
