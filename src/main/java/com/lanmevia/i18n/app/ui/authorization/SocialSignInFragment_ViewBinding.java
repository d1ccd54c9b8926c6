/*
 * Binds SocialSignInFragment's fields to views of the inflated layout by id, and attaches
 * debouncing click listeners that call onChronometer and onSubmit. The submit button gets only a
 * listener and no field, since the fragment keeps no reference to it. Each lookup fails with an
 * error naming the field or method if the layout lacks that id.
 */
package com.lanmevia.i18n.app.ui.authorization;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.evbetor.app.widget.CountDownChronometer;
import com.sellano.maojiu.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SocialSignInFragment_ViewBinding implements Unbinder {
    public SocialSignInFragment_ViewBinding(SocialSignInFragment target, View source) {
        target.mQQ = Utils.findRequiredView(source, R.id.login_qq, "field 'mQQ'");
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.authorization_phone, "field 'mPhone'", EditText.class);
        target.mWechat = Utils.findRequiredView(source, R.id.login_wechat, "field 'mWechat'");
        target.mHint = Utils.findRequiredViewAsType(source, R.id.login_hint, "field 'mHint'", TextView.class);
        // The chronometer's single lookup is cast for the field and also given the click listener,
        // so both refer to the same view.
        View view = Utils.findRequiredView(source, R.id.countDownChronometer, "field 'mChronometer' and method 'onChronometer'");
        target.mChronometer = Utils.castView(view, R.id.countDownChronometer, "field 'mChronometer'", CountDownChronometer.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChronometer(v);
            }
        });
        target.mCode = Utils.findRequiredViewAsType(source, R.id.authorization_code, "field 'mCode'", TextView.class);
        target.mLoginCheckbox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'mLoginCheckbox'", AppCompatCheckBox.class);
        target.mSignBg = Utils.findRequiredViewAsType(source, R.id.sign_bg, "field 'mSignBg'", ConstraintLayout.class);
        Utils.findRequiredView(source, R.id.authorization_submit, "method 'onSubmit'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
