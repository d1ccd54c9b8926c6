package com.lanmevia.i18n.app.ui.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.sellano.maojiu.app.R;

import g.b.b;
import g.b.c;

public class AboutActivity_ViewBinding implements Unbinder {

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    target.mToolbar = c.d(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVersion = c.d(source, R.id.about_version, "field 'mVersion'", TextView.class);
    target.mSettingUpdateCode =
        c.d(source, R.id.setting_update_code, "field 'mSettingUpdateCode'", TextView.class);
    target.mLogo = c.c(source, R.id.about_logo, "field 'mLogo'");
    target.mCheckUpdateProgress = c.d(source, R.id.setting_check_update_progress,
        "field 'mCheckUpdateProgress'", ProgressBar.class);
    View view;

    // setting_update is required. It gets both the field and the click handler, so performClick in
    // the activity runs clickSettingUpdate.
    view = c.c(source, R.id.setting_update, "field 'mSettingUpdate'");
    target.mSettingUpdate = c.a(view, R.id.setting_update, "field 'mSettingUpdate'", FrameLayout.class);
    view.setOnClickListener(new b() {
      public void a(View v) {
        target.clickSettingUpdate(v);
      }
    });
    // Both links are @Optional: a layout without these ids is skipped instead of failing.
    view = source.findViewById(R.id.about_service_terms);
    if (view != null) {
      view.setOnClickListener(new b() {
        public void a(View v) {
          target.clickServiceTerms(v);
        }
      });
    }
    view = source.findViewById(R.id.about_privacy_policy);
    if (view != null) {
      view.setOnClickListener(new b() {
        public void a(View v) {
          target.clickPrivacyPolicy(v);
        }
      });
    }
  }
}
