/*
 * Settings screen that shows the image and book cache sizes, the page-flip animation and
 * system-font preferences, and a version check, plus links to auto-subscribe, account safety,
 * about and log-out. onCreate binds the views and builds a SettingViewModel. It asks the view
 * model to measure the files directory and Glide's photo cache directory, then calls
 * setupListeners, initFlipAnimation and initListeners in that order. View-model results arrive as
 * observables that are moved to the main thread and written into the matching text views.
 * Destructive actions go through DialogUtils confirmation dialogs first.
 */
package com.lanmevia.i18n.app.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding3.view.RxView;
import com.evbetor.app.common.config.FlipAnimation;
import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.ui.MainActivity;
import com.lanmevia.i18n.app.ui.accountcenter.userinfo.UserInfoActivity;
import com.lanmevia.i18n.app.ui.authorization.LoginActivity;
import com.lanmevia.i18n.app.view.FlipAnimationDialog;

import app.prefs.AppPrefs;
import app.resource.Resource;
import app.resource.ResourceState;
import app.service.ServiceLocator;
import app.util.AndroidUtils;
import app.util.DialogUtils;
import app.util.ToastUtils;
import app.book.model.ContentVersion;
import app.book.model.Message;
import offline.cache.UpdateManager;
import app.bind.LoadingDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.setting_about)
    public View mAbout;
    @BindView(R.id.setting_subscribe)
    public View mAutoSubscribe;
    @BindView(R.id.setting_flip_animation)
    public View mFlipAnimation;
    @BindView(R.id.setting_flip_value)
    public TextView mFlipValue;
    @BindView(R.id.setting_clear_image_cache)
    public View mClearImageCache;
    @BindView(R.id.setting_clear_book_cache)
    public View mClearBookCahce;
    @BindView(R.id.setting_safety)
    public View mSettingSafety;
    @BindView(R.id.setting_update)
    public View mUpdate;
    @BindView(R.id.setting_receive_push)
    public SwitchCompat mReceivePush;
    @BindView(R.id.setting_check_update_progress)
    public ProgressBar mCheckUpdateProgress;
    @BindView(R.id.setting_image_cache_size)
    public TextView mImageCacheSize;
    @BindView(R.id.setting_book_cache_size)
    public TextView mBookCacheSize;
    @BindView(R.id.btn_logout)
    public Button btnLogout;
    @BindView(R.id.setting_system_font)
    public SwitchCompat mSystemFont;

    /**
     * Built in onCreate before setupListeners, which subscribes to its observables right away.
     */
    public SettingViewModel viewModel;
    /**
     * Null until initFlipAnimation runs, so initListeners and the flip row click both depend on
     * that call having happened.
     */
    public FlipAnimationDialog flipDialog;
    /**
     * Holds the subscriptions that setupListeners adds so they can be disposed together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Every click stream drops repeat taps within 400 ms of the first accepted one. The update row
     * shows the progress bar and asks the view model for the latest version. The answer is
     * handled through getAppVersionObservable.
     */
    private void setupListeners() {
        //检测更新
        Disposable d = RxView.clicks(mUpdate)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .doOnNext(click -> showCheckUpdateProgress(click))
                .subscribe(click -> viewModel.checkAppVersion());
        disposables.add(d);

        //自动订阅
        Disposable d2 = RxView.clicks(mAutoSubscribe)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(click -> onAutoSubscribeClick(click));
        disposables.add(d2);

        //翻页动画
        Disposable d3 = RxView.clicks(mFlipAnimation)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(click -> onFlipAnimationClick(click));
        disposables.add(d3);

        //关于
        Disposable d4 = RxView.clicks(mAbout)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(click -> onAboutClick(click));
        disposables.add(d4);

        //清除图片缓存
        RxView.clicks(mClearImageCache)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .doOnNext(click -> onClearImageCacheClick(click))
                .subscribe();

        //清除章节缓存
        RxView.clicks(mClearBookCahce)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .doOnNext(click -> onClearBookCacheClick(click))
                .subscribe();

        //账号安全
        RxView.clicks(mSettingSafety)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .doOnNext(click -> onSafetyClick(click))
                .subscribe();

        //退出登录
        RxView.clicks(btnLogout)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .doOnNext(click -> onLogoutClick(click))
                .subscribe();

        //检测更新的结果
        Disposable d5 = viewModel.getAppVersionObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(resource -> hideCheckUpdateProgress(resource))
                .doOnNext(resource -> handleVersionCheck(resource))
                .subscribe();
        disposables.add(d5);

        //显示小说占用内存大小
        Disposable d6 = viewModel.getBookCacheObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(integer -> updateBookCacheSize(integer))
                .subscribe();
        disposables.add(d6);

        //显示本地缓存大小
        Disposable d7 = viewModel.getImageCacheObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(integer -> updateImageCacheSize(integer))
                .subscribe();
        disposables.add(d7);

        //退出完成
        Disposable d8 = viewModel.getLogOutObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(message2 -> onLogoutCompleted(message2))
                .subscribe();
        disposables.add(d8);

    }

    private void hideCheckUpdateProgress(Resource resource) throws Exception {
        mCheckUpdateProgress.setVisibility(View.GONE);
    }

    /**
     * Only the Success and Error states react. Any other state does nothing beyond the spinner
     * having been hidden.
     */
    public final void handleVersionCheck(Resource resource) {
        if (resource.getState() instanceof ResourceState.Success) {
            ContentVersion data = (ContentVersion) resource.getData();
            // The installed build counts as up to date when the server revision is at most the
            // installed version code. For example, revision 12 against installed 12 shows the
            // up-to-date toast. Revision 13, or null data, shows no toast here.
            boolean isNoNewVersion = data != null && data.getRevision() <= AndroidUtils.getVersionCode(this);

            if (isNoNewVersion) {
                ToastUtils.showToast(getApplicationContext(), "当前已是最新版本");
            }
        } else if (resource.getState() instanceof ResourceState.Error) {
            ToastUtils.showToast(getApplicationContext(), "获取版本信息失败");
        }
    }

    private void updateBookCacheSize(String data) throws Exception {
        mBookCacheSize.setText(data);
    }

    private void updateImageCacheSize(String data) throws Exception {
        mImageCacheSize.setText(data);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * Opens MainActivity whatever the message contains.
     */
    private void onLogoutCompleted(Message message) throws Exception {
        goToMain();
    }

    /**
     * Opens the subscription settings only when checkLoggedIn passes. Otherwise checkLoggedIn has
     * already started the login screen.
     */
    private void onAutoSubscribeClick(Unit view) throws Exception {
        if (checkLoggedIn())
            SubscribeSettingActivity.start(this);
    }

    /**
     * Reuses the single dialog built in initFlipAnimation, which already holds the stored
     * selection.
     */
    private void onFlipAnimationClick(Unit view) throws Exception {
        flipDialog.show();
    }

    private void onAboutClick(Unit view) throws Exception {
        AboutActivity.start(this);
    }

    private void onClearImageCacheClick(Unit view) throws Exception {
        // Nothing is cleared unless the user confirms. The confirm action runs
        // clearImageCacheAsync.
        DialogUtils.showHint(this, getString(R.string.dialog_text_clear_cache),
                this::clearImageCacheAsync);
    }

    private void onClearBookCacheClick(Unit view) throws Exception {
        DialogUtils.showHint(this, "确定要删除所有已缓存的书籍和章节数据吗？", this::clearBookCache);
    }

    private void onSafetyClick(Unit view) throws Exception {
        if (checkLoggedIn())
            UserInfoActivity.Companion.start(this);
    }

    private void onLogoutClick(Unit view) throws Exception {
        DialogUtils.showHint(this, "确定要退出登录吗？", viewModel::logOut);
    }

    public final void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * The dialog index maps straight onto FlipAnimation.values(), so the dialog's item order must
     * match the enum order. For example, which = 1 picks the second constant, updates the label
     * and stores the choice in AppPrefs.
     */
    private void onFlipAnimationSelected(DialogInterface dialog, int which) {
        FlipAnimation value = FlipAnimation.values()[which];
        mFlipValue.setText(value.getDesc());
        AppPrefs.setFlipAnimation(value);
    }

    /**
     * Always writes "0KB", whatever Boolean the deletion emits.
     */
    private void showBookCacheCleared(Boolean response) throws Exception {
        mBookCacheSize.setText("0KB");
    }

    /**
     * Runs on an io thread through clearImageCacheAsync, because Glide's clearDiskCache must not
     * run on the main thread. It returns true so fromCallable has a non-null value to emit.
     */
    private Boolean clearImageCache() throws Exception {
        Glide.get(this).clearDiskCache();
        UpdateManager.needsUpdate();
        return true;
    }

    private void showCheckUpdateProgress(Unit click) throws Exception {
        mCheckUpdateProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The check is decided by viewModel.hasCachedBook(). A false answer starts LoginActivity and
     * tells the caller not to continue.
     */
    public final boolean checkLoggedIn() {
        if (viewModel.hasCachedBook()) {
            return true;
        }
        LoginActivity.start(this);
        return false;
    }

    /**
     * The loading dialog is shown before deletion starts and dismissed when the first result
     * arrives on the main thread. The label is then reset to "0KB".
     */
    public final void clearBookCache() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("正在清除书籍数据");
        loadingDialog.show();
        viewModel.deleteCache(getFilesDir())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bool -> loadingDialog.dismiss())
                .doOnNext(bool -> showBookCacheCleared(bool))
                .subscribe();
    }

    /**
     * The label is reset right away, before the background disk clear finishes, because subscribe
     * returns without waiting.
     */
    public final void clearImageCacheAsync() {
        Observable.fromCallable(this::clearImageCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        mImageCacheSize.setText("0KB");
    }

    /**
     * Must run after initFlipAnimation, since flipDialog is dereferenced here.
     */
    public final void initListeners() {
        flipDialog.setClickListener(this::onFlipAnimationSelected);

        mReceivePush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //推送功能
        });

        // Every toggle of the switch writes the new state to AppPrefs at once.
        mSystemFont.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppPrefs.setSystemFontEnabled(isChecked);
        });
    }

    /**
     * Shows the stored flip animation and builds the dialog with it preselected. It also restores
     * the font switch.
     */
    public final void initFlipAnimation() {
        FlipAnimation animation = AppPrefs.getFlipAnimation();
        mFlipValue.setText(animation.getDesc());
        flipDialog = new FlipAnimationDialog(this, animation);
        // This runs before initListeners attaches the switch listener, so restoring the saved
        // value does not write it back to AppPrefs.
        mSystemFont.setChecked(AppPrefs.isSystemFontEnabled());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_act);
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.setting);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The log-out button is hidden here, although setupListeners still wires its click
        // handler.
        btnLogout.setVisibility(View.GONE);

        viewModel = new SettingViewModel(ServiceLocator.getJsRepository());

        // The book cache size is measured from the app's files directory, and the result comes
        // back through getBookCacheObservable.
        viewModel.requestBookCache(getFilesDir());

        // The image cache size is measured from Glide's photo cache directory, and the result
        // comes back through getImageCacheObservable.
        viewModel.requestImageCache(Glide.getPhotoCacheDir(this));

        // These three calls stay in this order. Listeners need viewModel, and initListeners needs
        // the dialog created by initFlipAnimation.
        setupListeners();
        initFlipAnimation();
        initListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
