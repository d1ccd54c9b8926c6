/*
 * Runs a phone-number authentication screen that starts at a phone step and then switches to
 * either password login or registration, driven by AuthPresenter through the AuthView callbacks.
 * authMode holds the current step. onSubmit reads it to choose between checking the number,
 * logging in and registering, while onMobileRegistered and onMobileUnregistered set it and reveal
 * the matching input areas. Editing the phone number after a step is chosen resets it to the phone
 * step. Validation hints and errors appear as a snackbar that stays until confirmed, and a
 * successful login or registration broadcasts the login and finishes the activity.
 */
package com.lanmevia.i18n.app.ui.authorization;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.evbetor.app.widget.CountDownChronometer;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.account.phone.ChangePassActivity;

import app.service.ServiceLocator;
import app.util.AndroidUtils;
import app.util.UserLoginBroadcast;
import app.bind.LoadingDialog;
import app.auth.AuthPresenter;
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;
import app.ui.dimen.PhoneNumberValidator;

import java.util.concurrent.TimeUnit;

public class AuthorizationFragment extends Fragment implements AuthPresenter.AuthView {
    @BindView(R.id.authorization_code)
    public TextView mCode;

    @BindView(R.id.authorization_nickname)
    public EditText mNickname;

    @BindView(R.id.authorization_password)
    public EditText mPassword;

    @BindView(R.id.authorization_password_area)
    public View mPasswordArea;

    @BindView(R.id.authorization_password_toggle)
    public ImageView mPasswordToggle;

    @BindView(R.id.authorization_phone)
    public EditText mPhone;

    @BindView(R.id.authorization_register_area)
    public View mRegisterArea;

    @BindView(R.id.countDownChronometer)
    public CountDownChronometer mChronometer;

    @BindView(R.id.authorization_submit)
    public Button mSubmit;

    @BindView(R.id.authorization_get_password)
    public View mGetPassword;


    /**
     * Created in onViewCreated with this fragment as its view. onDestroyView calls clear() on it,
     * so it relies on onViewCreated having run first.
     */
    public AuthPresenter presenter;
    public LoadingDialog loadingDialog;

    /**
     * onPasswordToggle flips this after every tap, so it must match how mPassword is currently
     * masked.
     */
    public boolean passwordVisible = false;
    private static final int MODE_REGISTER = 0;
    private static final int MODE_LOGIN = 1;
    /**
     * Holds the current step. -1 is the phone-check step, and MODE_LOGIN and MODE_REGISTER are set
     * by the presenter callbacks. onSubmit branches on it and resetToPhoneMode puts it back to -1.
     */
    public int authMode = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.authorization_frag, container, false);
        // Binding fills the @BindView fields and wires the @OnClick handlers; all later code
        // assumes these fields are non-null.
        ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(getContext());
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.clear();
    }

    @OnClick(R.id.authorization_password_toggle)
    public void onPasswordToggle(View view) {
        // Example: while the password is hidden (passwordVisible false), a tap removes the
        // transformation so the text shows plainly and sets the visible icon, then the flag
        // becomes true. The next tap restores PasswordTransformationMethod.
        if (passwordVisible) {
            mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPasswordToggle.setImageResource(R.drawable.ic_password_invisible);
        } else {
            mPassword.setTransformationMethod(null);
            mPasswordToggle.setImageResource(R.drawable.ic_password_visible);
        }
        passwordVisible = !passwordVisible;
    }

    @OnClick(R.id.authorization_submit)
    public void onSubmit(View view) {
        String phone = mPhone.getText().toString();
        // In the phone step only the number is checked; an invalid number stops here with a hint
        // and the presenter is not called.
        if (authMode == -1) {
            if (PhoneNumberValidator.isValid(phone)) {
                presenter.checkMobile(phone);
            } else {
                showMessage(getString(R.string.bind_correct_phone_hint));
            }
        } else if (authMode == MODE_LOGIN) {
            // Trimming means a password made only of spaces counts as empty.
            String password = mPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showMessage(getString(R.string.login_pwd_hint));
                return;
            }
            presenter.loginWithPassword(phone, password);
        } else if (authMode == MODE_REGISTER) {
            String password = mPassword.getText().toString().trim();
            String nickname = mNickname.getText().toString().trim();
            String code = mCode.getText().toString().trim();
            // Checks run in order password, nickname, code, and the first failure returns, so the
            // user sees one hint at a time. The trimmed password must be 6 to 16 characters: a
            // 5-character 'abc12' and any 17-character string are both rejected.
            if (TextUtils.isEmpty(password) || password.length() > 16 || password.length() < 6) {
                showMessage(getString(R.string.login_pwd_format_hint));
                return;
            }
            // matches needs the whole string to fit, so this rejects any nickname whose first
            // character is a digit: '7sky' fails while 'sky7' passes.
            if (TextUtils.isEmpty(nickname) || nickname.matches("^\\d+.*")) {
                showMessage(getString(R.string.login_nick_hint));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                showMessage(getString(R.string.login_code_hint));
                return;
            }
            presenter.register(phone, password, nickname, code);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new AuthPresenter(ServiceLocator.getBookRepository(), this);
        presenter.onDestroy();
        // Re-enables the code button and restores its label when the countdown ends, whether
        // through the finish callback or through a tick where getTime() returns 0.
        mChronometer.setOnChronometerTickListener(new CountDownChronometer.OnCountDownListener() {
            @Override
            public void onCountDownFinish(CountDownChronometer chronometer) {
                chronometer.setEnabled(true);
                chronometer.setText(getString(R.string.bind_code_hint));
            }

            @Override
            public void onCountDownTick(CountDownChronometer chronometer) {
                if (chronometer.getTime() == 0) {
                    chronometer.setEnabled(true);
                    chronometer.setText(getString(R.string.bind_code_hint));
                }
            }
        });

        // skip(1) drops the event RxBinding emits as soon as it subscribes, and the filter ignores
        // edits made during the phone step. debounce waits until 300 ms pass with no typing and
        // delivers on the main thread, where resetToPhoneMode can change views.
        com.jakewharton.rxbinding3.widget.RxTextView.afterTextChangeEvents(mPhone).skip(1).filter(this::isModeSelected)
                .debounce(300, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::resetToPhoneMode)
                .subscribe();

        // throttleFirst lets the first tap through and drops further taps for 300 ms, so a quick
        // double tap opens the password screen only once.
        com.jakewharton.rxbinding3.view.RxView.clicks(mGetPassword)
                .throttleFirst(300, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::openChangePassword)
                .subscribe();
    }

    private boolean isModeSelected(TextViewAfterTextChangeEvent event) throws Exception {
        return authMode != -1;
    }

    /**
     * Hides both extra input areas and restores the phone-step label and title. Setting authMode
     * to -1 makes the next submit check the number again.
     */
    private void resetToPhoneMode(TextViewAfterTextChangeEvent event) throws Exception {
        mPasswordArea.setVisibility(View.GONE);
        mRegisterArea.setVisibility(View.GONE);
        mSubmit.setText(getString(R.string.go_on));
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.login_page_start_phone));
        }
        authMode = -1;
    }

    private void openChangePassword(kotlin.Unit event) throws Exception {
        ChangePassActivity.start(getContext(), true);
    }

    @Override
    public void showError(String message) {
        loadingDialog.dismiss();
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        // Hides the keyboard first so it does not cover the snackbar. LENGTH_INDEFINITE keeps the
        // message up until the confirm action dismisses it.
        AndroidUtils.toggleSoftInput(this.getView(), false);
        final Snackbar snackbar = Snackbar.make(mPhone, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.confirm), view -> snackbar.dismiss());
        snackbar.show();
    }

    @Override
    public void onMobileRegistered() {
        // Login mode reveals only the password area. clearInputs wipes values left from an earlier
        // step before focus moves to the password.
        authMode = MODE_LOGIN;
        mPasswordArea.setVisibility(View.VISIBLE);
        mSubmit.setText("登录");
        requireActivity().setTitle("登录");
        clearInputs();
        mPassword.requestFocus();
    }

    @Override
    public void onMobileUnregistered() {
        // Both the password and register areas appear, so the register branch of onSubmit can read
        // the nickname and code.
        authMode = MODE_REGISTER;
        mPasswordArea.setVisibility(View.VISIBLE);
        mRegisterArea.setVisibility(View.VISIBLE);
        mSubmit.setText("注册为会员");
        requireActivity().setTitle("注册");
        clearInputs();
        mPassword.requestFocus();
    }

    @Override
    public void onAuthSuccess() {
        UserLoginBroadcast.sendLoginBroadcast(requireContext());
        loadingDialog.dismiss();
        requireActivity().finish();
    }

    /**
     * Leaves the phone number as it is but empties the other inputs and stops any running code
     * countdown, so the new mode starts fresh.
     */
    public final void clearInputs() {
        mPassword.getText().clear();
        mNickname.getText().clear();
        mCode.setText("");
        mChronometer.stop();
        mChronometer.setEnabled(true);
        mChronometer.setText("获取验证码");
    }

    @OnClick(R.id.countDownChronometer)
    public void onChronometer(View view) {
        String phone = mPhone.getText().toString();
        if (PhoneNumberValidator.isValid(phone)) {
            presenter.sendSms(phone);
            view.setEnabled(false);
            // The countdown end is an absolute time, now plus 120000 ms (two minutes). The button
            // stays disabled until the countdown listener re-enables it.
            mChronometer.setTime(System.currentTimeMillis() + 120000L);
            mChronometer.start();
        } else {
            showMessage(getString(R.string.login_phone_hint));
        }
    }
}
