/*
 * Runs the "about" settings screen: it shows the app version, opens the privacy and service-terms
 * pages, checks for a newer app version and opens the network tester after a tap gesture on the
 * logo. The version check is one stream from AppVersionViewModel, subscribed in checkUpdate at the
 * end of onCreate. clickSettingUpdate only starts a load, and every result comes back through that
 * stream, which hides the progress bar and then shows either a toast or an update dialog.
 * Downloading needs storage permission; when the user grants it later, onRequestPermissionsResult
 * clicks the update button again to restart the flow.
 */
package com.lanmevia.i18n.app.ui.setting;

import app.config.ServerHosts;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.sellano.maojiu.app.R;
import com.lanmevia.i18n.app.BaseActivity;
import com.lanmevia.i18n.app.ui.common.ActWebActivity;

import app.book.model.ContentVersion;
import app.resource.Resource;
import app.resource.ResourceState;
import app.service.ServiceLocator;
import app.util.AndroidUtils;
import app.util.ToastUtils;
import app.viewmodel2.AppVersionViewModel;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar) public Toolbar mToolbar;
    @BindView(R.id.about_version) public TextView mVersion;
    @BindView(R.id.setting_update_code) public TextView mSettingUpdateCode;
    @BindView(R.id.about_logo) public View mLogo;
    @BindView(R.id.setting_check_update_progress) public ProgressBar mCheckUpdateProgress;
    @BindView(R.id.setting_update) public FrameLayout mSettingUpdate;

    public AppVersionViewModel updatePresenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    /**
     * Set by the tap counter after a 5 s gap. The next tap reads and resets it, so that tap counts
     * as 1.
     */
    public boolean updateInProgress = false;
    /**
     * Holds the version-check subscription. It is cleared in onDestroy before super runs.
     */
    public io.reactivex.disposables.CompositeDisposable disposables8 = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_act);
        ButterKnife.bind(this);
        mToolbar.setTitle(getString(R.string.about_setting));
        updatePresenter = new AppVersionViewModel(ServiceLocator.getJsRepository());
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mVersion.setText("Ver " + AndroidUtils.getVersionName(this) + "-build(" + "349e6f6f" + ")");
        mSettingUpdateCode.setText(AndroidUtils.getVersionName(this));

        // Counts taps on the logo; the eighth tap opens the network tester, a 5 s pause restarts the count
        com.jakewharton.rxbinding3.view.RxView.clicks(mLogo)
                .map(__ -> isUpdateInProgress(__))
                .scanWith(() -> 0, (last, updateInProgress) -> countSeconds(last, updateInProgress))
                .doOnNext(this::openNetworkTester)
                .throttleWithTimeout(5, TimeUnit.SECONDS)
                .doOnNext(this::setUpdateInProgress)
                .subscribe();
        // Must run after updatePresenter is created, because it subscribes to that object's
        // getAppVersion stream.
        checkUpdate();
    }

    @Optional
    @OnClick(R.id.about_privacy_policy)
    public void clickPrivacyPolicy(View view) {
        ActWebActivity.start(this, ServerHosts.H5_BASE_URL + "v1/main/privacy");
    }

    @Optional
    @OnClick(R.id.about_service_terms)
    public void clickServiceTerms(View view) {
        ActWebActivity.start(this, ServerHosts.H5_BASE_URL + "v1/main/userservices");
    }

    @Optional
    @OnClick(R.id.setting_update)
    public void clickSettingUpdate(View view) {
        // The progress bar shown here is hidden by hideUpdateProgress when the next result comes
        // through the stream set up in checkUpdate.
        mCheckUpdateProgress.setVisibility(View.VISIBLE);
        updatePresenter.loadAppVersion();
    }

    private Boolean isUpdateInProgress(Unit unit) throws Exception {
        return updateInProgress;
    }

    /**
     * Worked trace: taps 1 s apart give 1, 2, …, 8, and openNetworkTester acts at 8 and at every
     * later count in the same run (9, 10, …). After 5 s without a tap, setUpdateInProgress sets
     * the flag, so the next tap returns 1 and clears the flag instead of returning 9.
     */
    private Integer countSeconds(Integer last, Boolean updateInProgress) throws Exception {
        if (updateInProgress) {
            this.updateInProgress = false;
            return 1;
        }
        return last + 1;
    }

    private void openNetworkTester(Integer integer) throws Exception {
        if (integer >= 8) {
            startActivity(NetworkTesterActivity.newIntent(this));
        }
    }

    private void setUpdateInProgress(Integer integer) throws Exception {
        updateInProgress = true;
    }

    private void hideUpdateProgress(Resource resource){
        mCheckUpdateProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        disposables8.clear();
        super.onDestroy();
    }

    private void checkUpdate(){
        io.reactivex.disposables.Disposable disposable = updatePresenter.getAppVersion()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::hideUpdateProgress)
                .doOnNext(this::handleVersionResult)
                .subscribe();
        disposables8.add(disposable);
    }

    public final void handleVersionResult(Resource version) {
        // Only Success and Error states change anything here; any other state is ignored.
        if (version.getState() instanceof ResourceState.Success) {
            ContentVersion model = (ContentVersion) version.getData();
            // The toast appears when the server's revision is no higher than this build's version
            // code. For example, with version code 42, revision 41 or 42 gives the toast and
            // revision 43 gives the dialog.
            boolean local = model != null && model.getRevision() <= AndroidUtils.getVersionCode(this);
            if (local) {
                ToastUtils.showToast(getApplicationContext(), "当前已是最新版本");
            } else {

                // replaceAll turns each literal backslash-n pair in the content into a real line
                // break; the regex \\\\n matches one backslash followed by n. Touching outside the
                // dialog does not close it.
                AlertDialog dlg = new AlertDialog.Builder(this)
                        .setTitle("发现新版本")
                        .setMessage(String.format("%s 版本新特性：\n%s",
                                model.getVersionName(),
                                model.getContent().replaceAll("\\\\n", "\n")))
                        .setPositiveButton("立即下载", (dialogInterface, i) -> startApkDownload(model,dialogInterface,i))
                        .setNegativeButton("取消",null)
                        .create();
                dlg.setCanceledOnTouchOutside(false);
                dlg.show();
            }
        } else if (version.getState() instanceof ResourceState.Error) {
            ToastUtils.showToast(getApplicationContext(), "获取版本信息失败");
        }
    }

    private void startApkDownload(ContentVersion model,DialogInterface dialogInterface, int i) {
        // When permission is missing, hasStoragePermission has already asked for it and nothing
        // downloads now. The retry comes from onRequestPermissionsResult.
        if (hasStoragePermission()) {
            ToastUtils.showToast(getApplicationContext(), "后台下载中，请在通知栏查看");
            // The APK always comes from a fixed path under ServerHosts.BASE_URL, and only the
            // saved file name varies. For example, app name App and version 1.2 give App-1.2.apk.
            AndroidUtils.downloadApk(this, ServerHosts.BASE_URL + "client_app/reader.apk", getResources().getString(R.string.app_name)+"-"+ model.getVersionName()+".apk");
        }
    }

    public final boolean hasStoragePermission(){
        boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission){
            // Runtime requests exist only from API 23 (M). Below that level, a missing permission
            // just returns false with no prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; the request code is not compared. A grant clicks
        // the update button, which reloads the version and, if it is newer, shows the dialog again
        // so the download can be retried.
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            mSettingUpdate.performClick();
        } else {
            ToastUtils.showToast(getApplicationContext(),getString(R.string.message_need_permission));
        }
    }
}
