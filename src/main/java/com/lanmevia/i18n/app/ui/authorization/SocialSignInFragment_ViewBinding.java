package com.lanmevia.i18n.app.ui.authorization;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.evbetor.app.widget.CountDownChronometer;
import com.sellano.maojiu.app.R;

import g.b.b;
import g.b.c;

/**
 * Binds the sign-in views. Only the countdown and submit views get click listeners here.
 */
public class SocialSignInFragment_ViewBinding implements Unbinder {
    public SocialSignInFragment_ViewBinding(SocialSignInFragment target, View source) {
        target.mQQ = c.c(source, R.id.login_qq, "field 'mQQ'");
        target.mPhone = c.d(source, R.id.authorization_phone, "field 'mPhone'", EditText.class);
        // Clicks on the WeChat and background views are subscribed in the fragment's
        // onViewCreated, not here.
        target.mWechat = c.c(source, R.id.login_wechat, "field 'mWechat'");
        target.mHint = c.d(source, R.id.login_hint, "field 'mHint'", TextView.class);
        View view = c.c(source, R.id.countDownChronometer, "field 'mChronometer' and method 'onChronometer'");
        target.mChronometer = c.a(view, R.id.countDownChronometer, "field 'mChronometer'", CountDownChronometer.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onChronometer(v);
            }
        });
        target.mCode = c.d(source, R.id.authorization_code, "field 'mCode'", TextView.class);
        target.mLoginCheckbox = c.d(source, R.id.login_checkbox, "field 'mLoginCheckbox'", AppCompatCheckBox.class);
        target.mSignBg = c.d(source, R.id.sign_bg, "field 'mSignBg'", ConstraintLayout.class);
        // The submit view is not kept in a field. It is only given a click listener.
        c.c(source, R.id.authorization_submit, "method 'onSubmit'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onSubmit(v);
            }
        });
    }
}
