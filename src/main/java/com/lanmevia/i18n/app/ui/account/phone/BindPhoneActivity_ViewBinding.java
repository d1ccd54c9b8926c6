/*
 * Binds the five @BindView fields of BindPhoneActivity by looking each id up under a source view,
 * which defaults to the window's decor view; unbind does nothing.
 */
package com.lanmevia.i18n.app.ui.account.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evbetor.app.widget.CountDownChronometer;
import com.sellano.maojiu.app.R;

import butterknife.internal.Utils;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    // findRequiredViewAsType throws with the quoted field text when an id is absent or the view
    // has another type, so a layout lacking one of these ids fails at binding time.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_number, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.bind_code, "field 'mCode'", EditText.class);
    target.mChronometer =
        Utils.findRequiredViewAsType(source, R.id.bind_code_chronometer, "field 'mChronometer'",
            CountDownChronometer.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.bind_submit, "field 'mButton'", Button.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
