/*
 * Activity base that rebuilds its base context before attach. Unless the system font preference is
 * on, it pins font scale to 1.0 and forces simplified or traditional Chinese from
 * AppPrefs.userFontSize. On each resume it shows a toast asking the user to correct the device
 * time whenever ServiceLocator.isNewVersion is true.
 */
package app.base2

import android.content.Context
import app.prefs.AppPrefs
import app.service.ServiceLocator
import app.util.LocaleUtils
import app.util.ToastUtils
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

abstract class BaseLocaleActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        // With the system font option enabled, the incoming context passes through unchanged and
        // keeps the device font scale and locale.
        val context = if (!AppPrefs.isSystemFontEnabled) {
            val res = newBase.resources
            val config = res.configuration

            // 固定字體縮放
            config.fontScale = 1.0f

            // 根據當前選擇的字體類型設置對應的語言環境
            when (AppPrefs.userFontSize) {
                0 -> {
                    // 按 LocaleUtils 取得的語言環境
                    val appLocale = LocaleUtils.getAppLocale()
                    // Only an exact simplified Chinese app locale stays simplified; English, for
                    // example, falls to traditional Chinese.
                    when (appLocale) {
                        Locale.SIMPLIFIED_CHINESE -> {
                            config.setLocale(Locale.SIMPLIFIED_CHINESE)
                        }
                        Locale.TRADITIONAL_CHINESE -> {
                            config.setLocale(Locale.TRADITIONAL_CHINESE)
                        }
                        else -> {
                            config.setLocale(Locale.TRADITIONAL_CHINESE)
                        }
                    }
                }
                1 -> {
                    // 簡體字：強制簡體中文環境
                    config.setLocale(Locale.SIMPLIFIED_CHINESE)
                }
                else -> {
                    // 繁體字：強制繁體中文環境
                    config.setLocale(Locale.TRADITIONAL_CHINESE)
                }
            }

            // The returned context carries the edited configuration, so resources resolved through
            // it use this locale and scale.
            newBase.createConfigurationContext(config)
        } else {
            newBase
        }
        super.attachBaseContext(context)
    }

    override fun onResume() {
        super.onResume()

        // 檢查系統時間
        if (ServiceLocator.isNewVersion) {
            ToastUtils.showToast(this, "您設備的時間不正確，請調整設備時間")
        }
    }
}
