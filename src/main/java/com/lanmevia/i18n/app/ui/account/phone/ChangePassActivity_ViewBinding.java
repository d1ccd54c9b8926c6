package com.lanmevia.i18n.app.ui.account.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evbetor.app.widget.CountDownChronometer;
import com.sellano.maojiu.app.R;

import g.b.b;
import g.b.c;

public class ChangePassActivity_ViewBinding implements Unbinder {
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // Views are looked up in the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(ChangePassActivity target, View source) {
    target.mPhone = c.d(source, R.id.change_phone_number, "field 'mPhone'", EditText.class);
    target.mPassw = c.d(source, R.id.change_phone_pass, "field 'mPassw'", EditText.class);
    target.mCode = c.d(source, R.id.change_code, "field 'mCode'", EditText.class);
    // The same toggle view fills the mPasswordToggle field and is the click source for
    // onPasswordToggle.
    View view =
        c.c(source, R.id.change_phone_pass_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
    target.mPasswordToggle = c.a(view, R.id.change_phone_pass_toggle, "field 'mPasswordToggle'",
        ImageView.class);
    // This listener is how the @OnClick method gets called. The activity itself never sets a
    // listener on the toggle, and the clicked view is passed through.
    view.setOnClickListener(new b() {
      @Override public void a(View clicked) {
             target.onPasswordToggle(clicked);
      }
    });
    target.mChronometer =
        c.d(source, R.id.change_code_chronometer, "field 'mChronometer'",
            CountDownChronometer.class);
    target.mButton = c.d(source, R.id.change_submit, "field 'mButton'", Button.class);
    target.mToolbar = c.d(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }
}
