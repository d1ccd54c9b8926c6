/*
 * Static helpers over Android system services: package info lookups with fallbacks, screen size
 * and brightness, system bar visibility flags, and the soft keyboard. Further helpers build app
 * market and APK install intents and download APKs via DownloadManager. None keep state; each call
 * reads or writes the system objects passed in.
 */
package app.util;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class AndroidUtils {

	/** 获取安装时间 */
	public static long getInstallTime(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			long installTime = pi.firstInstallTime;
			return installTime;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// Falls back to the current time when the package lookup fails, so callers always get a
		// timestamp.
		return System.currentTimeMillis();
	}

	/** 获取app版本号 */
	public static int getVersionCode(Context ctx) {
		PackageManager manager = ctx.getPackageManager();
		// 0 is returned when the lookup fails.
		int codeVersion = 0;
		try {
			PackageInfo info = manager.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			codeVersion = info.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return codeVersion;
	}
	/**
	 * 获取版本名
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		PackageManager manager = context.getPackageManager();
		// Null is returned when the lookup fails, so callers must check.
		String name = null;
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			name = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

	/** 获取当前屏幕亮度 */
	public static int getScreenBrightness(Context v) {
		// 0 when the setting is missing; the system value lies on a 0–255 scale.
		int defVal = 0;
		ContentResolver contentResolver = v.getContentResolver();
		int gradelevel = defVal;
		try {
			gradelevel = android.provider.Settings.System.getInt(
					contentResolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
		}
		return gradelevel;
	}

	/** 获取屏幕的高度 */
	public static int getScreenHeight(Resources mResources) {
		// Pixels from the current display metrics, which follow orientation.
		DisplayMetrics dm = mResources.getDisplayMetrics();
		return dm.heightPixels;
	}

	/** 获取屏幕的宽度 */
	public static int getScreenWidth(Resources mResources) {
		DisplayMetrics dm = mResources.getDisplayMetrics();
		return dm.widthPixels;
	}

	public static void openMarket(Context context, String packageName,
			String marketPackage) {
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		try {
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			if (!TextUtils.isEmpty(marketPackage)) {
				intent.setPackage(marketPackage);
			}
			// Needed because the context may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			// 指定的应用市场打不开时，再试一次不指定应用市场
			if (!TextUtils.isEmpty(marketPackage)) {
				// The retry passes an empty market package, so it cannot recurse a second time.
				openMarket(context, packageName, "");
			}
		}
	}

	public static void hideSystemUi(View decorView){
		// Flags are ORed into the current ones, so other bits already set survive.
		int uiOptions = decorView.getSystemUiVisibility();
		int newUiOptions = uiOptions;
		boolean isKitKat = Build.VERSION.SDK_INT >= 19;
		int systemUiFlagHideNavigation = 2;
		int SYSTEM_UI_FLAG_FULLSCREEN = 4; // View.SYSTEM_UI_FLAG_FULLSCREEN
		newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
		newUiOptions |= systemUiFlagHideNavigation; // hide nav bar
		// Below API 19 the flags are built but never applied.
		if (isKitKat) {
			newUiOptions |= SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
			newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			newUiOptions |= 0x00001000;// View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			decorView.setSystemUiVisibility(newUiOptions);
		}
	}

	/**
	 * The URI is opened for the package installer with read permission granted, so content URIs
	 * can be read.
	 */
	public static void installApk(Context context, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}

	/**
	 * 根据 show 显示或隐藏输入法软键盘
	 *
	 * @param v
	 *            EditText右存在的view
	 * @param show
	 *            true 显示，false 隐藏
	 */
	public static void toggleSoftInput(View v, boolean show) {
		// 得到视图对应的window
		IBinder token = v.getWindowToken();
		// 获取系统输入法管理对象
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Showing targets the view itself, while hiding goes through the view's window token.
		if (show) {
			if (imm != null) {
				// 显示默认输入法
				imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
			}
		} else {
			if (imm != null) {
				// 隐藏输入法
				imm.hideSoftInputFromWindow(token, 0);
			}
		}
	}

	public static void setScreenBrightness(Window window, int value) {
		WindowManager.LayoutParams param = window.getAttributes();
		// 设置当前窗口亮度值，范围0-1F，值越大越亮
		if (value < 0) {
			// Negative values hand brightness back to the system setting.
			param.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		} else {
			// Maps the 0–255 system scale to 0–1; e.g. 128 gives about 0.502.
			param.screenBrightness = value / 255F;
		}
		window.setAttributes(param);

	}

	public static void showSystemUi(View decorView) {
		// Keeps the layout flags so content stays laid out behind the bars, and clears only the
		// fullscreen and hide-navigation bits.
		int uiOptions = decorView.getSystemUiVisibility();
		if (Build.VERSION.SDK_INT >= 19) {
			uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
			uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	public static void downloadApk(Context context, String url, String name) {
		DownloadManager manager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setMimeType("application/vnd.android.package-archive");
		request.allowScanningByMediaScanner();
		request.setTitle(name);
		// The file is saved under name in the public Downloads folder, and a notification stays
		// after the download finishes.
		request.setDestinationInExternalPublicDir(
				Environment.DIRECTORY_DOWNLOADS, name);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		manager.enqueue(request);
	}

}
