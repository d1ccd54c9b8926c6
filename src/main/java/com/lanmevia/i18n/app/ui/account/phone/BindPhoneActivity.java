/*
 * Screen that links a phone number to the account through an SMS code. onCreate binds views,
 * builds a loading dialog and the view model, then subscribes to its bind and message streams on
 * the main thread. A tap on the code chronometer sends an SMS and starts a two-minute countdown. A
 * tap on submit shows the loading dialog and calls bindMobile. A message from the view model hides
 * the dialog and shows a snackbar, while a bind result closes the screen. Both subscriptions live
 * in one CompositeDisposable that onDestroy disposes.
 */
package com.lanmevia.i18n.app.ui.account.phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.evbetor.app.widget.CountDownChronometer;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.BaseActivity;

import app.account.bind.BindPhoneViewModel;
import app.bind.LoadingDialog;
import app.service.ServiceLocator;
import app.ui.dimen.PhoneNumberValidator;
import app.util.AndroidUtils;

import io.reactivex.disposables.Disposable;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.bind_phone_number) public EditText mPhone;
  @BindView(R.id.bind_code) public EditText mCode;
  @BindView(R.id.bind_code_chronometer) public CountDownChronometer mChronometer;
  @BindView(R.id.bind_submit) public Button mButton;
  @BindView(R.id.toolbar) public Toolbar mToolbar;
  public BindPhoneViewModel viewModel;
  public LoadingDialog loadingDialog;
  /**
   * Holds both view-model subscriptions so onDestroy can end them together and no result is
   * delivered to a destroyed activity.
   */
  public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bind_phone_act);
    ButterKnife.bind(this);

    mToolbar.setTitle(getString(R.string.bind_toolbar_title));
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    loadingDialog = new LoadingDialog(this);
    // Neither back nor an outside touch closes the dialog, so it stays until showMessage dismisses
    // it or the screen finishes.
    loadingDialog.setCancelable(false);
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.setMessage(getString(R.string.bind_binding_hint));

    mButton.setOnClickListener(this);
    mChronometer.setOnClickListener(this);
    mChronometer.setOnChronometerTickListener(
        new CountDownChronometer.OnCountDownListener() {
          @Override public void onCountDownFinish(CountDownChronometer chronometer) {
            chronometer.setEnabled(true);
            chronometer.setText(getString(R.string.bind_code_hint));
          }

          @Override public void onCountDownTick(CountDownChronometer chronometer) {
            // Both callbacks restore the clickable hint, so the chronometer comes back whether the
            // countdown reports finish or a tick reading zero.
            boolean finish = chronometer.getTime() == 0;
            if (finish) {
              chronometer.setEnabled(true);
              chronometer.setText(getString(R.string.bind_code_hint));
            }
          }
        });

    viewModel =
        new BindPhoneViewModel(ServiceLocator.getUserRepository(), ServiceLocator.getBookRepository());
    observeViewModel();
  }

  /**
   * Results are moved to the main thread because both handlers touch views and may finish the
   * activity.
   */
  private void observeViewModel() {
    Disposable bindDisposable = viewModel.observeBind()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::onBindSuccess);
    disposables.add(bindDisposable);
    Disposable messageDisposable = viewModel.observeMessage()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::showMessage);
    disposables.add(messageDisposable);
  }

  private void onBindSuccess(Object o) throws Exception {
    finish();
  }

  public void showMessage(String message) {
    // Dismissing first means any message, whether from the view model or a local validation error,
    // ends the loading state; -1 is Snackbar.LENGTH_SHORT.
    loadingDialog.dismiss();
    Snackbar.make(getWindow().getDecorView(), message, -1).show();
  }

  @Override public void onClick(View v) {
    String phone = mPhone.getText().toString();
    String code = mCode.getText().toString();
    // The phone is checked before the click target is read, so both submitting and requesting a
    // code need a valid number.
    if (!PhoneNumberValidator.isValid(phone)) {
      AndroidUtils.toggleSoftInput(v, false);
      showMessage(getString(R.string.bind_correct_phone_hint));
      return;
    }
    int id = v.getId();
    if (id == R.id.bind_submit) {
      if (TextUtils.isEmpty(code)) {
        AndroidUtils.toggleSoftInput(v, false);
        Snackbar.make(v, getString(R.string.bind_correct_phone_code), -1).show();
        return;
      }
      loadingDialog.show();
      viewModel.bindMobile(phone, code);
    } else if (id == R.id.bind_code_chronometer) {
      viewModel.sendSms(phone);
      // The chronometer stays disabled until its countdown ends; setTime receives the current
      // wall-clock time plus 120 × 1000 = 120000 ms, two minutes ahead.
      v.setEnabled(false);
      mChronometer.setTime(System.currentTimeMillis() + 120 * 1000);
      mChronometer.start();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Clears the view model's own work, then disposes this screen's subscriptions.
    viewModel.clear();
    disposables.dispose();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
