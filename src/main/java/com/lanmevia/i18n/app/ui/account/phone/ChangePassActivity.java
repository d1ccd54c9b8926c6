/*
 * Screen that resets a password with a phone number, an SMS code and a new password. onCreate
 * builds the views, a loading dialog and the view model, calls load, and subscribes on the main
 * thread to three streams. Messages are shown in a snackbar, a reset result closes the screen, and
 * a user profile whose phone number is present fills and locks the phone field. Clicks on the code
 * chronometer send an SMS and start a two-minute countdown. Clicks on submit check the code and
 * password before calling resetPassword.
 */
package com.lanmevia.i18n.app.ui.account.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.evbetor.app.widget.CountDownChronometer;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.BaseActivity;

import app.account.bind.ResetPasswordViewModel;
import app.book.model.UserProfile;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.bind.LoadingDialog;
import app.service.ServiceLocator;
import app.ui.dimen.PhoneNumberValidator;
import app.util.AndroidUtils;

public class ChangePassActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.change_phone_number) public EditText mPhone;
  @BindView(R.id.change_phone_pass) public EditText mPassw;
  @BindView(R.id.change_code) public EditText mCode;
  @BindView(R.id.change_phone_pass_toggle) public ImageView mPasswordToggle;
  @BindView(R.id.change_code_chronometer) public CountDownChronometer mChronometer;
  @BindView(R.id.change_submit) public Button mButton;
  @BindView(R.id.toolbar) public Toolbar mToolbar;

  /**
   * Flipped by onPasswordToggle, which picks the next display state from its current value.
   */
  public boolean passwordVisible = false;
  /**
   * Set only when the profile carries a phone number; once set, it replaces whatever the phone
   * field holds on each click.
   */
  public String presetPhone;
  public ResetPasswordViewModel viewModel;
  public LoadingDialog loadingDialog;
  public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  /**
   * Copy of the "reset" extra passed to start; false when the screen is launched without it.
   */
  public boolean isReset = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.change_pass_act);
    ButterKnife.bind(this);
    isReset = getIntent().getBooleanExtra("reset", false);
    mToolbar.setTitle(getString(R.string.pwd_toolbar_reset));
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    loadingDialog = new LoadingDialog(this);
    loadingDialog.setCancelable(false);
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.setMessage("");
    mButton.setOnClickListener(this);
    mChronometer.setOnClickListener(this);
    mChronometer.setOnChronometerTickListener(new CountDownChronometer.OnCountDownListener() {
      @Override public void onCountDownFinish(CountDownChronometer chronometer) {
        chronometer.setEnabled(true);
        chronometer.setText(getString(R.string.bind_code_hint));
      }

      @Override public void onCountDownTick(CountDownChronometer chronometer) {
        // As in the finish callback, a tick reading zero re-enables the chronometer and restores
        // its hint.
        boolean finish = chronometer.getTime() == 0;
        if (finish) {
          chronometer.setEnabled(true);
          chronometer.setText(getString(R.string.bind_code_hint));
        }
      }
    });
    viewModel = new ResetPasswordViewModel(ServiceLocator.getUserRepository(),
        ServiceLocator.getBookRepository());
    viewModel.load();
    disposables.add(viewModel.observeMessage().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showMessage));
    disposables.add(viewModel.observeReset().observeOn(AndroidSchedulers.mainThread()).subscribe(o -> finish()));
    disposables.add(viewModel.observeUser().observeOn(AndroidSchedulers.mainThread()).subscribe(this::presetUserPhone));
  }

  /** A signed-in reader with a phone number resets the password of that number. */
  private void presetUserPhone(UserProfile user) {
    if (!TextUtils.isEmpty(user.getMobile())) {
      presetPhone = user.getMobile();
      mPhone.setText(presetPhone);
      mPhone.setEnabled(false);
    }
  }

  public void showMessage(String message) {
    loadingDialog.dismiss();
    Snackbar.make(getWindow().getDecorView(), message, -1).show();
  }

  @Override public void onClick(View v) {
    String phone = mPhone.getText().toString();
    String passw = mPassw.getText().toString().trim();
    String code = mCode.getText().toString();
    // A locked field holds the profile number, so validation runs only while the user can edit the
    // phone.
    if (mPhone.isEnabled() && !PhoneNumberValidator.isValid(phone)) {
      AndroidUtils.toggleSoftInput(v, false);
      showMessage(getString(R.string.bind_correct_phone_hint));
      return;
    }
    // From here on, phone is the preset number when one exists, for both the reset and the SMS
    // request.
    if (!TextUtils.isEmpty(presetPhone)) {
      phone = presetPhone;
    }
    int id = v.getId();
    if (id == R.id.change_submit) {
      if (TextUtils.isEmpty(code)) {
        AndroidUtils.toggleSoftInput(v, false);
        showMessage(getString(R.string.bind_correct_phone_code));
        return;
      }
      // The password is trimmed first, so "  abc12 " becomes "abc12", five characters, and is
      // rejected; six or more characters pass.
      if (TextUtils.isEmpty(passw) || passw.length() < 6) {
        AndroidUtils.toggleSoftInput(v, false);
        showMessage(getString(R.string.pwd_new_pwd_hint));
        return;
      }
      loadingDialog.show();
      viewModel.resetPassword(phone, passw, code);
    } else if (id == R.id.change_code_chronometer) {
      viewModel.sendSms(phone);
      v.setEnabled(false);
      // Disables the chronometer until the countdown ends; the time given is now plus 120000 ms,
      // two minutes ahead.
      mChronometer.setTime(System.currentTimeMillis() + 120 * 1000);
      mChronometer.start();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
    viewModel.clear();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Home behaves like back here, then the event still falls through to the superclass.
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * A null transformation shows the text and the icon swaps to match; the flag flips last so the
   * next tap reverses the change.
   */
  @OnClick(R.id.change_phone_pass_toggle) public void onPasswordToggle(View view) {
    if (passwordVisible) {
      mPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());
      mPasswordToggle.setImageResource(R.drawable.ic_password_invisible);
    } else {
      mPassw.setTransformationMethod(null);
      mPasswordToggle.setImageResource(R.drawable.ic_password_visible);
    }
    passwordVisible = !passwordVisible;
  }

  /**
   * Launches this screen with the "reset" flag that onCreate reads into isReset.
   */
  public static void start(Context context, boolean reset) {
    Intent i = new Intent(context, ChangePassActivity.class);
    i.putExtra("reset", reset);
    context.startActivity(i);
  }
}
