/*
 * Applies one fixed WebView setup: JavaScript and DOM storage on, app cache under a cache
 * subdirectory, zoom off and a custom user agent. It then removes three named JavaScript
 * interfaces.
 */
package app.util;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.config.AppEnvironment;

public class WebViewUtils {

    public static void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCachePath(
                AppEnvironment.getCacheSubDir("hai/cache").getAbsolutePath());
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // Replaces the whole default user agent string rather than appending to it.
        webSettings.setUserAgentString("MjxsApp/Android");
        webSettings.setSupportZoom(false);
        // Password saving is turned off only below API 18.
        if (Build.VERSION_CODES.JELLY_BEAN_MR2 > Build.VERSION.SDK_INT) {
            webSettings.setSavePassword(false);
        }

        removeJavascriptInterfaces(webView);
    }

    /**
     * Removing a name that was never added does nothing, so this can run on any WebView.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }
}
