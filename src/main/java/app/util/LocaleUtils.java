/*
 * Maps the device default locale to simplified or traditional Chinese, or leaves it unchanged, to
 * choose the reader's text language.
 */
package app.util;

import android.os.Build;

import group.deny.reader.config.OptionConfig;

import java.util.Locale;

public class LocaleUtils {

    /** Reader text language for the app locale: Traditional Chinese locales read zh_TW, all others zh_CN. */
    public static OptionConfig.LANG getLang() {
        return Locale.TRADITIONAL_CHINESE.equals(getAppLocale()) ? OptionConfig.LANG.zh_TW : OptionConfig.LANG.zh_CN;
    }

    public static Locale getAppLocale() {
        String country = Locale.getDefault().getCountry();
        // On API 21 and later the script subtag decides first, e.g. zh-Hant-HK is traditional
        // regardless of country.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String script = Locale.getDefault().getScript().toLowerCase();
            switch (script) {
                case "hans":
                    return Locale.SIMPLIFIED_CHINESE;
                case "hant":
                    return Locale.TRADITIONAL_CHINESE;
            }
        }
        // Without a known script the country decides; an unlisted country such as US returns the
        // default locale, which getLang then treats as simplified.
        switch (country) {
            case "CN":
            case "SG":
            case "MY":
                return Locale.SIMPLIFIED_CHINESE;
            case "HK":
            case "MO":
            case "TW":
                return Locale.TRADITIONAL_CHINESE;
            default:
                return Locale.getDefault();
        }
    }
}
