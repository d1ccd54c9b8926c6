/*
 * Presents a sign-in prompt as a DialogFragment. onCreate builds the activity-result helper and
 * the login presenter, onCreateView binds views and subscribes to the presenter's result and
 * message streams, and onViewCreated wires the buttons. Results arrive on the main thread: true
 * resets the buttons, broadcasts the login and dismisses, while false only resets the buttons.
 * Subscriptions live in one CompositeDisposable that is cleared with the view, and pendingAction
 * runs when the fragment is destroyed.
 */
package com.lanmevia.i18n.app.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.ui.authorization.LoginActivity;

import app.book.model.Message;
import app.auth.ActivityResultHelper;
import app.auth.LoginPresenter;
import app.message.ErrorMessagesKt;
import app.service.ServiceLocator;
import app.util.ToastUtils;
import app.util.UserLoginBroadcast;

import analytics.Analytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CommonHintDialog extends DialogFragment implements ActivityResultHelper.Callback {

    /**
     * Optional callback run from onDestroy whenever the fragment is destroyed, whether or not
     * sign-in succeeded.
     */
    public Runnable pendingAction = null;

    @BindView(R.id.login_facebook_group)
    public View mLoginFaceBookGroup;

    @BindView(R.id.login_google_group)
    public View mLoginGoogleGroup;

    @BindView(R.id.login_facebook_progress)
    public View mLoginFaceBookProgress;

    @BindView(R.id.login_google_progress)
    public View mLoginGoogleProgress;

    @BindView(R.id.login_facebook)
    public View mLoginFaceBook;

    @BindView(R.id.login_google)
    public View mLoginGoogle;

    @BindView(R.id.dialog_login_other)
    public TextView mLoginOther;

    /**
     * Holds the LoginPresenter, whose login-result and message streams are subscribed in
     * subscribeLoginEvents.
     */
    public LoginPresenter loginHelper;

    /**
     * Holds the ActivityResultHelper, which takes this fragment as its callback and receives each
     * result forwarded by onActivityResult.
     */
    public ActivityResultHelper loginPresenter;

    public CompositeDisposable disposables;

    /**
     * Swaps this button for its spinner and disables the other group so it can't be tapped
     * meanwhile, then attaches this fragment to the helper; resetLoginButtons undoes the view
     * changes.
     */
    private void onFaceBookClick(View view) {
        // show the progress bar
        mLoginFaceBookProgress.setVisibility(View.VISIBLE);
        mLoginFaceBook.setVisibility(View.GONE);
        mLoginGoogleGroup.setEnabled(false);
        loginPresenter.attachFragment(this);
    }

    private void onOtherLoginClick(View view) {
        LoginActivity.start(requireContext());
        dismiss();
    }

    /**
     * Routes each login-result value: true leads to onLoginSuccess and false to onLoginCancelled.
     */
    private void onSignedInChanged(Boolean isSignedIn) throws Exception {
        if (isSignedIn) {
            onLoginSuccess();
        } else {
            onLoginCancelled();
        }
    }

    /**
     * Turns the message's code and description into display text via getErrorMessage and shows it
     * as a toast, leaving the buttons as they are.
     */
    private void showLoginMessage(Message message) throws Exception {
        String messageInfo = ErrorMessagesKt.getErrorMessage(requireContext(), message.getCode(), message.getDesc());
        ToastUtils.showToast(requireContext(), messageInfo);
    }

    private void onGoogleClick(View view) {
        // show the progress bar
        mLoginGoogleProgress.setVisibility(View.VISIBLE);
        mLoginGoogle.setVisibility(View.GONE);
        mLoginFaceBookGroup.setEnabled(false);
    }

    public final void onLoginCancelled() {
        resetLoginButtons();
    }

    /**
     * Restores the buttons, pauses analytics tracking and sends the login broadcast while the
     * fragment is still attached, so requireContext succeeds, and only then dismisses.
     */
    public final void onLoginSuccess() {
        resetLoginButtons();
        Analytics.pauseTracking();

        UserLoginBroadcast.sendLoginBroadcast(requireContext());

        dismiss();
    }

    /**
     * Re-enables both groups and shows each button with its spinner hidden, the inverse of either
     * click handler.
     */
    public final void resetLoginButtons() {
        mLoginFaceBookGroup.setEnabled(true);
        mLoginGoogleGroup.setEnabled(true);

        // show the buttons and hide the progress
        mLoginGoogleProgress.setVisibility(View.GONE);
        mLoginGoogle.setVisibility(View.VISIBLE);

        mLoginFaceBookProgress.setVisibility(View.GONE);
        mLoginFaceBook.setVisibility(View.VISIBLE);
    }

    public final void bindClickListeners() {
        mLoginGoogleGroup.setOnClickListener(view ->
                onGoogleClick(view)
        );

        mLoginFaceBookGroup.setOnClickListener(view ->
                onFaceBookClick(view)
        );

        mLoginOther.setOnClickListener(view ->
                onOtherLoginClick(view)
        );
    }

    public final void underlineOtherLogin() {
        mLoginOther.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.loginPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment rather than per view; onDestroyView only clears it, which
        // leaves it usable for the next subscribeLoginEvents.
        disposables = new CompositeDisposable();
        loginPresenter = new ActivityResultHelper(requireContext().getApplicationContext(), this);
        loginHelper = new LoginPresenter(ServiceLocator.getBookRepository());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(
                requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_login, container, false);
        ButterKnife.bind(this, root);

        // Subscribing here pairs with the clear in onDestroyView, so each view lifetime holds one
        // pair of subscriptions.
        subscribeLoginEvents();

        return root;
    }

    @Override
    public void onDestroyView() {
        // onCreateView subscribes again when the view is recreated.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (pendingAction != null) {
            pendingAction.run();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The dialog takes 80% of the screen width, for example 864 px on a 1080 px wide display,
        // and its height wraps the content.
        int width = (int) (dm.widthPixels * 0.8);
        // The check is needed because a DialogFragment shown as a plain fragment has no dialog or
        // window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        underlineOtherLogin();
        bindClickListeners();
    }

    /**
     * Both streams are observed on the main thread because their handlers touch views and show
     * toasts.
     */
    public final void subscribeLoginEvents() {
        Disposable disposable1 = loginHelper.getLoginResult()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onSignedInChanged)
                .subscribe();

        Disposable disposable2 = loginHelper.getMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showLoginMessage)
                .subscribe();

        disposables.addAll(disposable1, disposable2);
    }
}
