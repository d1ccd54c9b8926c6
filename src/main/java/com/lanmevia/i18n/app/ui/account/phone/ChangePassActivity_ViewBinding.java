/*
 * Binds ChangePassActivity's seven views under a source view, which defaults to the window's decor
 * view, and wires the password toggle's clicks to onPasswordToggle; unbind does nothing.
 */
package com.lanmevia.i18n.app.ui.account.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evbetor.app.widget.CountDownChronometer;
import com.sellano.maojiu.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePassActivity_ViewBinding implements Unbinder {
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(ChangePassActivity target, View source) {
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_number, "field 'mPhone'", EditText.class);
    target.mPassw = Utils.findRequiredViewAsType(source, R.id.change_phone_pass, "field 'mPassw'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.change_code, "field 'mCode'", EditText.class);
    // The toggle is fetched as a plain View so the same reference can be cast into mPasswordToggle
    // and also receive the click listener; the quoted text names both in any missing-view error.
    View view =
        Utils.findRequiredView(source, R.id.change_phone_pass_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
    target.mPasswordToggle = Utils.castView(view, R.id.change_phone_pass_toggle, "field 'mPasswordToggle'",
        ImageView.class);
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been released
    // on the main thread, which keeps a quick burst of taps from flipping the password visibility
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
             target.onPasswordToggle(clicked);
      }
    });
    target.mChronometer =
        Utils.findRequiredViewAsType(source, R.id.change_code_chronometer, "field 'mChronometer'",
            CountDownChronometer.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.change_submit, "field 'mButton'", Button.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
