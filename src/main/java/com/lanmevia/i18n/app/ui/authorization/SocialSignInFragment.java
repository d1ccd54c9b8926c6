/*
 * Runs the main sign-in screen: phone and SMS-code login, WeChat login and QQ login, all gated by
 * an agreement checkbox. Phone login goes straight to LoginPresenter. WeChat opens a separate
 * login activity, and WeChat and QQ results come back as local broadcasts, which the receivers
 * turn into a request code and an activity-style result code. handleLoginResult then passes the
 * credentials to the presenter. The presenter's login-result and message streams are observed on
 * the main thread, and a true result broadcasts the login, sets RESULT_OK on the host activity and
 * finishes it.
 */
package com.lanmevia.i18n.app.ui.authorization;

import app.config.ServerHosts;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbetor.app.widget.CountDownChronometer;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.common.ActWebActivity;

import analytics.Analytics;
import app.service.ServiceLocator;
import app.util.ToastUtils;
import app.util.UserLoginBroadcast;
import com.evbetor.wechat.WechatLogin;
import app.book.model.Message;
import app.base2.ChannelConfig;
import app.bind.LoadingDialog;
import app.auth.ActivityResultHelper;
import app.auth.LoginPresenter;
import app.ui.span.TouchableSpan;
import app.ui.dimen.NetworkUtils;
import app.ui.dimen.PhoneNumberValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SocialSignInFragment extends Fragment implements ActivityResultHelper.Callback {

    /**
     * Request code that handleLoginResult uses for QQ results; WeChat results use 2.
     */
    private static final int RC_AUTH_QQ = 0x3;

    /**
     * Created in onCreate with the application context and this fragment as its callback. It
     * receives every onActivityResult call and is released in onDestroyView.
     */
    public ActivityResultHelper socialPresenter;

    /**
     * Handles the SMS, WeChat-code and QQ-token logins. It is created in onCreateView, and
     * subscribeLoginEvents subscribes to its two result streams there.
     */
    public LoginPresenter wechatPresenter;

    @BindView(R.id.login_qq)
    public View mQQ;

    @BindView(R.id.authorization_phone)
    public EditText mPhone;
    @BindView(R.id.login_wechat)
    public View mWechat;

    @BindView(R.id.login_hint)
    public TextView mHint;

    @BindView(R.id.countDownChronometer)
    public CountDownChronometer mChronometer;

    @BindView(R.id.authorization_code)
    public TextView mCode;

    @BindView(R.id.login_checkbox)
    public AppCompatCheckBox mLoginCheckbox;

    @BindView(R.id.sign_bg)
    public ConstraintLayout mSignBg;

    public LoadingDialog loadingDialog;

    public InputMethodManager inputMethodManager;

    public WechatLoginReceiver wechatReceiver;

    public QqLoginReceiver qqReceiver;

    /**
     * Holds the Rx subscriptions made here, so the single dispose() in onDestroyView ends them
     * all.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Filled in onCreate from ChannelConfig.channels; onViewCreated reads it to decide whether the
     * WeChat button is shown.
     */
    public List<String> channels = new ArrayList<>();


    /**
     * Maps the boolean 'result' extra to activity result codes: true becomes -1 (RESULT_OK), while
     * false or a missing extra becomes 0. The result is then reported under request code 2.
     */
    public class WechatLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean result = intent.getBooleanExtra("result", false);
            SocialSignInFragment.dispatchResult(SocialSignInFragment.this, 2, result ? -1 : 0, intent);
        }
    }

    /**
     * Uses the same mapping as the WeChat receiver but reports under RC_AUTH_QQ, so
     * handleLoginResult reads the QQ token extras.
     */
    public class QqLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean result = intent.getBooleanExtra("result", false);
            SocialSignInFragment.dispatchResult(SocialSignInFragment.this, RC_AUTH_QQ, result ? -1 : 0, intent);
        }
    }
    /**
     * Used as an Rx filter: an unchecked agreement shows a toast and stops the click from going
     * any further.
     */
    private boolean isAgreementChecked(kotlin.Unit event) throws Exception {
        boolean isChecked = mLoginCheckbox.isChecked();
        if (!isChecked) {
            ToastUtils.showToast(requireContext(), getString(R.string.login_login_checkbox));
        }
        return isChecked;
    }

    /**
     * Second filter, reached only after the agreement check passes: with no connection it shows a
     * toast and drops the click.
     */
    private boolean checkNetwork(kotlin.Unit event) throws Exception {
        boolean isConnect = NetworkUtils.isConnected(requireContext());
        if (!isConnect) {
            ToastUtils.showToast(requireContext(), getString(R.string.no_network));
        }
        return isConnect;
    }

    /**
     * The loading dialog stays up while the WeChat activity runs. It closes later, when a failed
     * result reaches handleLoginResult or when onLoginResult runs.
     */
    private void startWechatLogin(kotlin.Unit event) throws Exception {
        loadingDialog.setMessage(getString(R.string.login_page_start_wx));
        loadingDialog.show();
        startActivity(WechatLogin.createIntent(getContext()));
    }

    /**
     * Static entry point for the receivers, which forward to handleLoginResult on the given
     * fragment.
     */
    public static void dispatchResult(SocialSignInFragment fragment, int requestCode, int resultCode, Intent extra) {
        fragment.handleLoginResult(requestCode, resultCode, extra);
    }

    /**
     * Only -1 (RESULT_OK) leads to a login: the dialog message switches to loading and the
     * credentials for that request code go to the presenter. Any other result code just closes the
     * dialog. Example: a WeChat broadcast with result true arrives as (2, -1), so its 'code' extra
     * goes to loginWithCode.
     */
    public final void handleLoginResult(int requestCode, int resultCode, Intent extra) {
        if (resultCode == -1) {
            loadingDialog.setMessage(getString(R.string.login_page_loading));
            loadingDialog.show();
            switch (requestCode) {
                case RC_AUTH_QQ /*3*/:
                    String unionId = extra.getStringExtra("unionId");
                    String accessToken = extra.getStringExtra("accessToken");
                    wechatPresenter.loginWithThirdParty(unionId, accessToken);
                    return;
                case 4:
                    extra.getStringExtra("code");
                    return;
                case 2:
                    String code = extra.getStringExtra("code");
                    wechatPresenter.loginWithCode(code);
                    return;
            }
        } else if (resultCode == 2) {
            loadingDialog.dismiss();
        } else {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * setResult(-1) reports RESULT_OK to an activity that started this one for a result, and the
     * broadcast tells other components that the user is logged in.
     */
    public void onLoginSuccess() {
        loadingDialog.dismiss();
        Analytics.pauseTracking();
        UserLoginBroadcast.sendLoginBroadcast(requireContext());
        requireActivity().setResult(-1);
        requireActivity().finish();
    }

    /**
     * A false result only closes the dialog, leaving the screen up for another try. success is
     * unboxed, so the stream must not emit null.
     */
    private void onLoginResult(Boolean success) throws Exception {
        if (success) {
            onLoginSuccess();
        } else {
            dismissLoading();
        }
    }

    /**
     * Presenter messages appear as toasts built from their description text; the loading dialog is
     * left as it is.
     */
    private void showError(Message message) throws Exception {
        ToastUtils.showToast(requireContext(), message.getDesc());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        socialPresenter.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        socialPresenter = new ActivityResultHelper(requireContext().getApplicationContext(), this);
        channels.addAll(Arrays.asList(ChannelConfig.channels));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_in_frag, container, false);
        ButterKnife.bind(this, view);
        wechatPresenter = new LoginPresenter(ServiceLocator.getBookRepository());
        wechatPresenter.onDestroy();
        // The receivers are registered along with the view and removed in onDestroyView, so
        // broadcasts only reach a fragment whose views exist.
        unregisterReceiver(true);
        inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must run after wechatPresenter is assigned above, because it subscribes to that
        // presenter's streams.
        subscribeLoginEvents();
        // Restores the code button once the countdown finishes, or on a tick where getTime()
        // returns 0.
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

        return view;
    }

    public final void subscribeLoginEvents() {
        // observeOn moves delivery to the main thread, since onLoginResult and showError touch
        // views, dialogs and the activity.
        io.reactivex.disposables.Disposable loginDisposable = wechatPresenter.getLoginResult()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginResult)
                .subscribe();

        io.reactivex.disposables.Disposable errorDisposable = wechatPresenter.getMessage()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::showError)
                .subscribe();
        disposables.addAll(loginDisposable, errorDisposable);
    }

    // true registers the WeChat and QQ login receivers, false unregisters them
    private void unregisterReceiver(boolean register) {
        if (register) {
            wechatReceiver = new WechatLoginReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // These action names must equal the ones on the broadcasts sent after a WeChat or QQ
            // login; with any other name the receiver never fires.
            intentFilter.addAction("WECHAT_LOGIN");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).registerReceiver(wechatReceiver, intentFilter);
            qqReceiver = new QqLoginReceiver();
            IntentFilter qqIntentFilter = new IntentFilter();
            qqIntentFilter.addAction("QQ_LOGIN");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).registerReceiver(qqReceiver, qqIntentFilter);
        } else {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(wechatReceiver);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(qqReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed and the result helper released first. inputMethodManager is then
        // nulled so a late hideKeyboard does nothing, and after that the presenter is cleared, the
        // subscriptions are disposed and the receivers are unregistered.
        loadingDialog.dismiss();
        socialPresenter.release();
        inputMethodManager = null;
        super.onDestroyView();
        if (wechatPresenter != null) {
            wechatPresenter.clear();
        }
        disposables.dispose();
        unregisterReceiver(false);
    }

    @OnClick(R.id.authorization_submit)
    public void onSubmit(View view) {
        String phone = mPhone.getText().toString();
        String verifyCode = mCode.getText().toString();
        // Checks run in order phone, code, agreement. The first failure shows its toast and
        // returns, so the presenter is called only when all three pass.
        if (!PhoneNumberValidator.isValid(phone)) {
            ToastUtils.showToast(requireContext(), getString(R.string.bind_correct_phone_hint));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(requireContext(), getString(R.string.bind_correct_phone_code));
            return;
        }
        if (!mLoginCheckbox.isChecked()) {
            ToastUtils.showToast(requireContext(), getString(R.string.login_login_checkbox));
            return;
        }
        wechatPresenter.loginWithSms(phone, verifyCode);
    }

    @OnClick(R.id.countDownChronometer)
    public void onChronometer(View view) {
        String phone = mPhone.getText().toString();
        if (PhoneNumberValidator.isValid(phone)) {
            // A valid number still needs the agreement ticked before a code is sent.
            if (!mLoginCheckbox.isChecked()) {
                ToastUtils.showToast(requireContext(), getString(R.string.login_login_checkbox));
            } else {
                wechatPresenter.sendSmsCode(phone);
                view.setEnabled(false);
                // The countdown ends 60000 ms (one minute) from now. The button stays disabled
                // until the countdown listener re-enables it.
                mChronometer.setTime(System.currentTimeMillis() + 60000L);
                mChronometer.start();
            }
        } else {
            ToastUtils.showToast(requireContext(), getString(R.string.login_phone_hint));
        }
    }

    /**
     * Does nothing once onDestroyView has nulled inputMethodManager. The window token of the
     * fragment's root view identifies which window's keyboard to hide.
     */
    private void hideKeyboard(View view, kotlin.Unit event) throws Exception {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getContext());
        // Taps outside the dialog do not close it, so it stays up while a login is in progress.
        loadingDialog.setCanceledOnTouchOutside(false);

        // The WeChat button is hidden only when 'huawei' is the single configured channel; with
        // several channels it stays visible.
        if (channels.size() == 1 && channels.contains("huawei")) {
            mWechat.setVisibility(View.GONE);
        }


        // The two links sit at fixed character offsets, 9 to 15 and 17 to the end.
        // login_terms_hint in every language must have its link text at those positions, or the
        // taps land on the wrong words. A string shorter than 17 characters makes setSpan throw.
        String format = getString(R.string.login_terms_hint);
        SpannableStringBuilder builder = new SpannableStringBuilder(format);
        int linkColor = Color.parseColor("#6EBBF7");
        builder.setSpan(new TouchableSpan(linkColor, linkColor, true) {
            @Override
            public void onClick(View widget) {
                ActWebActivity.start(requireContext(), ServerHosts.H5_BASE_URL + "v1/main/userservices");
            }
        }, 9, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TouchableSpan(linkColor, linkColor, true) {
            @Override
            public void onClick(View widget) {
                ActWebActivity.start(requireContext(), ServerHosts.H5_BASE_URL + "v1/main/privacy");
            }
        }, 17, format.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mHint.setMovementMethod(LinkMovementMethod.getInstance());
        mHint.setText(builder);

        // Tapping the background hides the keyboard. throttleFirst with no scheduler times on a
        // computation thread, so observeOn brings the event back to the main thread.
        io.reactivex.disposables.Disposable signDispo = com.jakewharton.rxbinding3.view.RxView.clicks(mSignBg)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> hideKeyboard(view, event));
        disposables.add(signDispo);

        // The agreement is checked before the network, so a user with neither sees only the
        // agreement toast; startWechatLogin runs only when both checks pass.
        io.reactivex.disposables.Disposable dispo = com.jakewharton.rxbinding3.view.RxView.clicks(mWechat)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(this::isAgreementChecked)
                .filter(this::checkNetwork)
                .subscribe(this::startWechatLogin);

        disposables.add(dispo);
    }
}
