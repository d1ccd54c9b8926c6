/*
 * Wraps a WebView so that a page can load allowed resources from an offline file index and
 * exchange messages with native code. ProxyWebViewClient serves matching .js, .css and .html files
 * from disk for allow-listed hosts and otherwise falls back to normal loading; after each page
 * load it sends a registration call into the page. Native-to-page calls all go through
 * callInteractor, which builds an InteractorProxy script that runScript posts to the WebView.
 * addBridge sets up the page-to-native direction by registering a JsBridge as "AndroidProxy".
 */
package app.webbridge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import offline.cache.OfflineFileIndex;

/**
 * A proxy of {@link WebView}, which adds offline resources and a Js bridge, in order to enable communication between
 * {@link WebView} and client.
 */
public class WebViewProxy {
  /**
   * Held weakly so the proxy does not keep the WebView alive; dispatchCallback silently drops
   * callbacks once the reference is cleared.
   */
  public WeakReference<WebView> webViewRef;

  public static abstract class ProxyWebViewClient extends WebViewClient {
    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Runs after every finished page load, so each new page is told the app version, app name,
      // scheme, platform and OS release.
      sendRegistration(view, this.getVersion(), this.getAppName(), this.getScheme(), Build.VERSION.RELEASE);
    }

    @Override public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      return shouldInterceptRequest(view, request.getUrl().toString());
    }

    @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      String start = "start time: " + System.currentTimeMillis() + " url:" + url;

      String msg = "shouldInterceptRequest: " + url;
      // A null or untrusted URL skips every lookup and goes to the default handling, which loads
      // it from the network.
      if (url != null && WebResourceUtils.isTrustedUrl(url)) {
        String fileName = WebResourceUtils.getCachedFileName(url);
        if (fileName == null || fileName.isEmpty()) {
          String notCachedFile = "全都没有匹配上，走了:" + url;
          return super.shouldInterceptRequest(view, url);
        }
        // This script is served from the app's assets for any trusted host, without consulting the
        // offline index.
        if ("interactor_proxy.js".equals(fileName)) {
          InputStream input = WebResourceUtils.openAsset(view.getContext(), "interactor_proxy.js");
          return new WebResourceResponse("text/javascript", "UTF-8", input);
        }

        if (OfflineFileIndex.isIndexEmpty()) {
          String noFileTree = fileName + " fileTreeCache没有匹配上，走了:" + url;
          return super.shouldInterceptRequest(view, url);
        }

        String lastPathMsg = "lastPathSegment: " + fileName;

        String[] fileData = fileName.split("\\.");
        // The suffix is the text after the last dot, so "app.min.js" gives "js", while
        // "app.js.map" passes getCachedFileName but gives "map" and falls to the default case.
        String suffix = fileData[fileData.length - 1];
        // A hit needs both an index entry and a file that exists on disk; if either is missing,
        // the request goes back to the network.
        String hitFilePath = OfflineFileIndex.getFilePath(fileName);
        if (hitFilePath == null) {
          String noHitFilePath = fileName + " hitFilePath没有匹配上，走了:" + url;
          return super.shouldInterceptRequest(view, url);
        }
        File hitFile = new File(hitFilePath);
        if (!hitFile.exists()) {
          String noHit = fileName + " hitFile没有匹配上，走了:" + url;
          return super.shouldInterceptRequest(view, url);
        }

        String end = "end time: " + System.currentTimeMillis() + " url:" + url;

        String hitFileMsg = "hitFile命中了:" + "走了"
          + " file://" + hitFilePath;

        InputStream input = null;
        try {
          input = new FileInputStream(hitFile);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }
        switch (suffix) {
          case "js":
            return new WebResourceResponse("text/javascript", "UTF-8", input);
          case "css":
            return new WebResourceResponse("text/css", "UTF-8", input);
          case "html":
            String htmlHitFileMsg = "text/html: " + hitFile.getName();
            return new WebResourceResponse("text/html", "UTF-8", input);
          default:
            String noSuffix = "很遗憾，后缀没有匹配上，走了:" + url;
            return super.shouldInterceptRequest(view, url);
        }
      }
      String noHost = "全都没有匹配上，走了:" + url;
      return super.shouldInterceptRequest(view, url);
    }

    public abstract String getAppName();

    public abstract String getScheme();

    public abstract String getVersion();

    /**
     * Builds a JSON object literal such as
     * {"version":"1.2","scheme":"app","platform":"Android",...}, which callInteractor inserts
     * verbatim as the script argument.
     */
    public final void sendRegistration(WebView webView, String version, String appName, String scheme, String system) {
      JSONObject params = new JSONObject();

      try {
        params.put("version", version);
        params.put("scheme", scheme);
        params.put("platform", "Android");
        params.put("system", system);
        params.put("app_name", appName);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      invokeInteractor(webView, "registerHandler", params.toString());
    }
  }

  /**
   * Creates a {@link WebViewProxy} of a {@link WebView} Object.
   */
  public WebViewProxy(WebView webView) {
    this.webViewRef = new WeakReference<>(webView);
  }

  /**
   * Invokes interactor with action and params.
   */
  public static void invokeInteractor(WebView webView, final String action, final String params) {
    callInteractor(webView, action, params);
  }

  /**
   * Invokes js script on {@link WebView}, manage script for really running on JS side.
   */
  public static void runScript(final WebView webView, final String script) {
    // Posting to the view queues the script on the WebView's own thread, so callers may be on any
    // thread.
    webView.post(new Runnable() {
      @SuppressLint("NewApi")
      @TargetApi(Build.VERSION_CODES.KITKAT)
      public void run() {
        // evaluateJavascript exists from KitKat on; older versions run the script as a javascript:
        // URL, which is why callInteractor adds that prefix for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          webView.evaluateJavascript(script, null);
        } else {
          webView.loadUrl(script);
        }
      }
    });
  }

  /**
   * Wraps invoke interactor script.
   */
  public static void callInteractor(WebView webView, final String action, final String params) {
    final String script;

    // For action "callbackHandler" and params {"name":"x"}, KitKat and later get
    // InteractorProxy.callbackHandler({"name":"x"}); older versions get the same call wrapped in
    // javascript:(...).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      script = String.format("InteractorProxy.%s(%s)", action, params);
    } else {
      script = String.format("javascript:(InteractorProxy.%s(%s))", action, params);
    }

    runScript(webView, script);
  }

  /**
   * Triggers JS trigger with name and params.
   */
  public void dispatchCallback(String name, JSONObject params) {
    // Wraps the payload as {"name":name,"params":params} and delivers it through the page's
    // callbackHandler.
    JSONObject callback = new JSONObject();

    try {
      callback.put("name", name);
      callback.put("params", params);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    WebView mWebView = this.webViewRef.get();
    if (mWebView != null) {
      callInteractor(mWebView, "callbackHandler", callback.toString());
    }
  }

  /**
   * Adds the "AndroidProxy" js bridge to current {@link WebView}.
   */
  public void addBridge(JsBridgeListener listener) {
    WeakReference<WebView> ref = this.webViewRef;

    // webViewRef is a public field, so it can be set to null after construction; that case is
    // reported as an IllegalStateException.
    if (ref == null) {
      throw new IllegalStateException("WebView is Null!!!");
    }

    WebView webView = ref.get();
    JsBridge mBridge = new JsBridge(webView.getContext());
    mBridge.setListener(listener);
    // Every public @JavascriptInterface method of JsBridge becomes callable from page scripts as
    // AndroidProxy.methodName.
    webView.addJavascriptInterface(mBridge, "AndroidProxy");
  }

  /**
   * Makes {@link WebView} to enable JS features.
   */
  public void enableJavaScript() {
    WeakReference<WebView> ref = this.webViewRef;

    if (ref == null) {
      throw new IllegalStateException("WebView is Null!!!");
    }

    // Needed before any bridge or interactor script can run in the page.
    ref.get().getSettings().setJavaScriptEnabled(true);
  }
}
