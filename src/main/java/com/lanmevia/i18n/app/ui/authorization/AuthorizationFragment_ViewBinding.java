/*
 * Connects AuthorizationFragment to its inflated layout. The constructor looks up each view by id
 * under source, casts it to the field's type and assigns it to target. The password toggle, code
 * chronometer and submit button also get a debouncing click listener that calls the matching
 * fragment handler. mGetPassword is only assigned here, and its clicks are handled in the
 * fragment's onViewCreated through RxView.
 */
package com.lanmevia.i18n.app.ui.authorization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evbetor.app.widget.CountDownChronometer;
import com.sellano.maojiu.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthorizationFragment_ViewBinding implements Unbinder {
    public AuthorizationFragment_ViewBinding(AuthorizationFragment target, View source) {
        // findRequiredView fails with an error naming the field when the id is absent, so every id
        // used here must exist in the fragment's layout.
        target.mCode = Utils.findRequiredViewAsType(source, R.id.authorization_code, "field 'mCode'", TextView.class);
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.authorization_nickname, "field 'mNickname'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.authorization_password, "field 'mPassword'", EditText.class);
        target.mPasswordArea = Utils.findRequiredView(source, R.id.authorization_password_area, "field 'mPasswordArea'");
        // One lookup serves both the field and the click handler: the same view object is cast for
        // the field and then given the listener, and the description names both for the error
        // message.
        View view = Utils.findRequiredView(source, R.id.authorization_password_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
        target.mPasswordToggle = Utils.castView(view, R.id.authorization_password_toggle, "field 'mPasswordToggle'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasswordToggle(v);
            }
        });
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.authorization_phone, "field 'mPhone'", EditText.class);
        target.mRegisterArea = Utils.findRequiredView(source, R.id.authorization_register_area, "field 'mRegisterArea'");
        view = Utils.findRequiredView(source, R.id.countDownChronometer, "field 'mChronometer' and method 'onChronometer'");
        target.mChronometer = Utils.castView(view, R.id.countDownChronometer, "field 'mChronometer'", CountDownChronometer.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChronometer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.authorization_submit, "field 'mSubmit' and method 'onSubmit'");
        target.mSubmit = Utils.castView(view, R.id.authorization_submit, "field 'mSubmit'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit(v);
            }
        });
        target.mGetPassword = Utils.findRequiredView(source, R.id.authorization_get_password, "field 'mGetPassword'");
    }

    @Override
    public void unbind() {
    }
}
