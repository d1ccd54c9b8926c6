/*
 * Screen where a signed-in user can ask to cancel their account. onCreate binds the views and
 * shows the button only when ServiceLocator reports a user id above zero. It then builds a
 * LogOutViewModel over the book repository and wires two streams. A tap opens a confirmation
 * dialog whose positive action calls logOut. The view model's log-out events come back on the main
 * thread. Code 200 shows a success toast and opens MainActivity, and any other code shows the
 * response message.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.ui.MainActivity;

import app.service.ServiceLocator;
import app.util.DialogUtils;
import app.util.ToastUtils;
import app.book.model.Message2;
import app.viewmodel2.LogOutViewModel;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

public class LogoutInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.btn_logout)
    public Button btnLogout;

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created in onCreate before setupListeners runs, because both subscriptions in setupListeners
     * dereference it.
     */
    public LogOutViewModel logoutPresenter;

    private void setupListeners() {
        // Taps within 400 ms of an accepted tap are dropped, so a double tap opens one dialog.
        RxView.clicks(btnLogout)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .doOnNext(click -> showLogoutConfirm(click))
                .subscribe();
        // Results are moved to the main thread because the handler shows toasts and starts an
        // activity.
        Disposable d = logoutPresenter.getLogOutEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> handleLogoutResponse(response))
                .subscribe();
        disposables.add(d);
    }

    private void showLogoutConfirm(Unit __) throws Exception {
        DialogUtils.showHint(this, "确定要退出注销账号吗？", logoutPresenter::logOut);
    }

    private void handleLogoutResponse(Message2 response) throws Exception {
        // Only 200 counts as success. For example, 500 or 401 puts the response message in a toast
        // and the screen stays open.
        if (response.getCode() == 200) {
            onLogoutSuccess();
        } else {
            ToastUtils.showToast(this,response.getMessage());
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LogoutInfoActivity.class));
    }

    public final void onLogoutSuccess() {
        ToastUtils.showToast(this,"注销成功");
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logout_info_act);
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.user_apply_logout_title);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //已登陆显示退出登陆部分
        btnLogout.setVisibility(ServiceLocator.getUserId() > 0 ? View.VISIBLE : View.GONE);
        // Must come after ButterKnife.bind and before setupListeners, or the event subscription
        // would hit a null view model.
        logoutPresenter = new LogOutViewModel(ServiceLocator.getBookRepository());

        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the back key, and the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
