/*
 * Keeps process-wide static settings read from an Android Context: the cache and files directory
 * paths, the distribution channel, the version name and the device id. initDirs must run before
 * getFilesDir or getCacheSubDir, because both build File objects from the cached path strings.
 * loadDeviceId runs initDirs itself before asking DeviceIdentity, which reads the files directory.
 * init loads the persisted channel, the version name and the reader display defaults. setChannel
 * writes the channel back to the same preferences entry that loadChannel reads.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.theme.ThemeLoader;
import app.ui.dimen.DimenUtil;

import group.deny.reader.config.OptionConfig;
import group.deny.reader.config.OptionLoader;

import java.io.File;

public class AppEnvironment {

    public static String cacheDirPath;
    public static String filesDirPath;
    // Attributes
    public static String channel = "1";
    public static String versionName;
    public static String deviceId = "";

    /**
     * Get identity directory of current device.
     *
     * @return A subdirectory of context.getFilesDir
     * @see Context#getFilesDir()
     */
    public static File getFilesDir() {
        // filesDirPath stays null until initDirs has run, and new File(null) then throws a
        // NullPointerException.
        final File filesDir = new File(filesDirPath);
        if (!filesDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            filesDir.mkdirs();
        }
        return filesDir;
    }

    public static File getCacheSubDir(String name) {
        final File cacheDir = new File(cacheDirPath, name);
        if (!cacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static String getDeviceId(Context context) {
        // The field starts as an empty string, so the first call loads and caches the id and later
        // calls return the cached value.
        if ("".equals(deviceId)) {
            loadDeviceId(context);
        }
        return deviceId;
    }

    /**
     * Initialize environment.
     */
    public static void init(Context context) {
        loadChannel(context);
        loadVersion(context);
        initOptions(context);
    }

    /**
     * Initialize directories.
     * <p>
     * <li> Create the specified directory. </li>
     * <li> Cache the directory paths. </li>
     */
    public static void initDirs(Context context) {
        File dir = context.getCacheDir();
        cacheDirPath = dir.getAbsolutePath();

        // The WebView subfolder is created up front, but its path is not stored.
        dir = new File(dir, "WebView");
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }

        dir = new File(context.getFilesDir(), "HotNovel");
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        filesDirPath = dir.getAbsolutePath();
    }

    public static void initOptions(Context context) {
        OptionConfig cfg = OptionLoader.createDefaultConfig(ThemeLoader.INSTANCE.lookup(""));
        // This is 20 dp in whole pixels, e.g. 60 px at density 3; the cast drops any fraction.
        int mt = (int) DimenUtil.dipToPx(20.0F);
        cfg.setHeaderMarginTop(mt);
        OptionLoader.updateCache(cfg);
    }

    public static void loadDeviceId(Context context) {
        initDirs(context);
        deviceId = DeviceIdentity.getDeviceId();
    }

    public static void loadVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionName = pi.versionName;
            int versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, versionName keeps its previous value, which is null if it was
            // never set.
            e.printStackTrace();
        }
    }

    public static void loadChannel(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("channel", Context.MODE_PRIVATE);
        // A missing entry falls back to channel "1", which matches the field's initial value.
        channel = preferences.getString("fc", "1");
    }

    public static void setChannel(Context context, String channel) {
        AppEnvironment.channel = channel;
        final SharedPreferences prefs = context.getSharedPreferences("channel", Context.MODE_PRIVATE);
        prefs.edit().putString("fc", channel).apply();
    }
}
