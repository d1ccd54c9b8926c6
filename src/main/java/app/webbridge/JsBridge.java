/*
 * Exposes JavaScript-callable methods to a web page and relays each call to a JsBridgeListener.
 * Most entry points parse their JSON arguments into Bundles, lists or JSONObjects on the calling
 * thread. They then post the listener callback to the main looper through the shared Handler, so
 * listener code runs on the UI thread. isUriValid, requestUserInfo and openPage instead answer
 * synchronously, because the page needs their return values. The listener is read on every call,
 * so setListener may be called after the bridge is registered.
 */
package app.webbridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter proxy of JS interface, when the web page is triggering functions which we should follow by hybrid app, it
 * simply forwards the event to {@link JsBridgeListener}, which should be set from outside.
 */
public class JsBridge {
  /**
   * Read by every entry point; when it is null, the event-style methods return without posting, so
   * such events are dropped rather than queued.
   */
  public JsBridgeListener listener;
  /**
   * Bound to the main looper in the constructor, so posted callbacks run on the UI thread
   * whichever thread the page calls from.
   */
  public Handler handler;
  public Context context;

  /**
   * Constructs a {@link JsBridge} object with {@link Context}, implementation of
   * {@link JsBridgeListener} should be provided by client, to handle JS events.
   */
  public JsBridge(Context context) {
    this.context = context;
    this.handler = new Handler(Looper.getMainLooper());
  }

  /**
   * Flattens one level of a JSON object into string extras for logEvent and openPage. Every
   * exception, including malformed or null input, is swallowed, so the Bundle holds only the keys
   * copied before the failure and is empty for unparsable text.
   */
  public final Bundle toBundle(String params) {
    Bundle bundle = new Bundle();
    try {
      JSONObject json = new JSONObject(params);
      Iterator<String> iterator = json.keys();

      while (iterator.hasNext()) {
        String key = iterator.next();
        // getString renders non-string values as JSON text, so {"n":5,"o":{"a":1}} yields n="5"
        // and o="{"a":1}".
        String value = json.getString(key);

        bundle.putString(key, value);
      }
    } catch (Exception ignore) {
    }

    return bundle;
  }

  /**
   * Handles JS interface "close", which requires to close the page.
   */
  @JavascriptInterface
  public void close() {
    if (listener == null) return;

    handler.post(new Runnable() {
      public void run() {
        listener.onClose();
      }
    });
  }

  /**
   * Sets the listener should be called to handle all JS events.
   */
  public void setListener(JsBridgeListener listener) {
    this.listener = listener;
  }

  /**
   * Handles JS interface "dispatchMetas", which passes meta data to the client side.
   */
  @JavascriptInterface
  public void dispatchMetas(String json) {
    // Parsed before the listener check with the same flattening as toBundle; a parse failure still
    // delivers the pairs copied so far, possibly an empty Bundle.
    final Bundle bundle = new Bundle();

    try {
      JSONObject metas = new JSONObject(json);
      Iterator<String> iterator = metas.keys();

      while (iterator.hasNext()) {
        String key = iterator.next();
        String value = metas.getString(key);
        bundle.putString(key, value);
      }
    } catch (Exception e) {
      // pass
    }

    if (listener == null) return;

    handler.post(new Runnable() {
      public void run() {
        listener.onMetas(bundle);
      }
    });
  }

  /**
   * Handles JS interface "isUriValid", which tests if current client can handle the uri.
   */
  @JavascriptInterface
  public boolean isUriValid(String url) {
    // Answered directly on the calling thread instead of being posted, since the page receives the
    // boolean as the return value.
    return listener.canOpenUri(url);
  }

  /**
   * Handles JS interface "launchPurchase", which requires to trigger purchase on client.
   */
  @JavascriptInterface
  public void launchPurchase(String productJson, final boolean needBind, final String purchasingUrl) {
    JSONObject parsed;

    // Malformed product JSON is printed and replaced by an empty object, so the listener is still
    // called, just with no fields.
    try {
      parsed = new JSONObject(productJson);
    } catch (JSONException e) {
      e.printStackTrace();
      parsed = new JSONObject();
    }

    if (listener == null) return;

    // parsed is assigned on two paths, so it is not effectively final and cannot be captured by
    // the Runnable without this copy.
    final JSONObject product = parsed;
    handler.post(new Runnable() {
      public void run() {
        listener.onLaunchPurchase(product, needBind, purchasingUrl);
      }
    });
  }

  /**
   * Handles JS interface "logEvent", which forwards logging event to the listener.
   */
  @JavascriptInterface
  public void logEvent(final String event, final String json) {
    if (listener == null) return;

    handler.post(new Runnable() {
      public void run() {
        // The JSON is converted inside the posted Runnable, so here toBundle runs on the main
        // thread, unlike the parsing in the other methods.
        listener.onLogEvent(event, toBundle(json));
      }
    });
  }

  /**
   * Handles JS interface "login", which triggers 'login workflow' in hybrid app.
   */
  @JavascriptInterface
  public void login() {
    if (listener == null) return;

    handler.post(new Runnable() {
      public void run() {
        listener.onLogin();
      }
    });
  }

  /**
   * Handles JS interface "openAppMarket", which triggers 'open market workflow' in hybrid app.
   */
  @JavascriptInterface
  public void openAppMarket() {
    if (listener == null) return;

    handler.post(new Runnable() {
      public void run() {
        listener.onOpenAppMarket();
      }
    });
  }

  /**
   * Handles JS interface "openPage", which launches a page of this app.
   */
  @JavascriptInterface
  public boolean openPage(String path, String json) {
    // check if the activity exists or not
    PackageManager packageManager = context.getPackageManager();
    // The path string is used as an intent action, and the page opens only if at least one
    // activity resolves that action with the default category.
    Intent action = new Intent(path).addCategory(Intent.CATEGORY_DEFAULT);
    List<ResolveInfo> activities = packageManager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);

    if (activities.size() > 0) {
      Intent intent = new Intent(path);
      // Limiting the launch to this app's package keeps activities of other apps that declare the
      // same action from being chosen.
      intent.setPackage(context.getPackageName());
      intent.putExtras(toBundle(json));
      context.startActivity(intent);

      return true;
    } else {
      return false;
    }
  }

  /**
   * Handles JS interface "openUri", which triggers 'open uri workflow' in hybrid app.
   */
  @JavascriptInterface
  public void openUri(final String uri) {
    if (listener == null) return;

    handler.post(new Runnable() {
      public void run() {
        listener.onOpenUri(uri);
      }
    });
  }

  /**
   * Handles JS interface "requestUserInfo", which opens the 'current user information' to JS client.
   */
  @JavascriptInterface
  public String requestUserInfo() {
    JSONObject info = new JSONObject();

    // Without a listener the page receives "{}"; otherwise it receives an object such as
    // {"id":7,"token":"t","uuid":"u"}.
    if (this.listener != null) {
      try {
        info.put("id", this.listener.getUserId());
        info.put("token", this.listener.getToken());
        info.put("uuid", this.listener.getUuid());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return info.toString();
  }

  /**
   * Handles JS interface "setupMenus", which sets menu items to hybrid app.
   */
  @JavascriptInterface
  public void setupMenus(String menuJson) {
    // Each array element becomes one Bundle of its fields as strings, kept in array order.
    final List<Bundle> menusData = new ArrayList<>();

    try {
      JSONArray jsonArray = new JSONArray(menuJson);
      for (int i = 0; i < jsonArray.length(); i++) {
        Bundle bundle = new Bundle();
        JSONObject json = jsonArray.getJSONObject(i);
        // A non-object element, or an empty object for which names() is null, throws here; the
        // catch stops parsing, and only the menus collected before it are delivered.
        JSONArray names = json.names();
        for (int j = 0; j < names.length(); j++) {
          String name = names.getString(j);
          bundle.putString(name, json.optString(name, ""));
        }
        menusData.add(bundle);
      }
    } catch (Exception e) {
      // ignore
    }

    if (listener == null) return;

    handler.post(new Runnable() {
      public void run() {
        listener.onSetupMenus(menusData);
      }
    });
  }

  /**
   * Handles JS interface "showContextMenu", which launches 'context menu workflow' in hybrid app.
   */
  @JavascriptInterface
  public void showContextMenu() {
    if (listener == null) return;

    handler.post(new Runnable() {
      public void run() {
        listener.onShowContextMenu();
      }
    });
  }

  /**
   * Handles JS interface "showMessageToast", which triggers 'toast notification in hybrid app'.
   */
  @JavascriptInterface
  public void showMessageToast(String json) {
    // The listener is checked first, and a post happens only if the JSON parses and has a
    // "message" key; otherwise the call does nothing.
    if (listener == null) return;

    try {
      JSONObject metas = new JSONObject(json);
      final String message = metas.getString("message");

      handler.post(new Runnable() {
        public void run() {
          listener.onShowMessageToast(message);
        }
      });
    } catch (Exception e) {
      // pass
    }
  }

  /**
   * Forwards an Alipay request to the listener.
   */
  @JavascriptInterface
  public void startAlipay(final String id, final String image, final String fee) {
    if (listener == null) return;

    // The three strings are passed through unparsed, exactly as the page supplied them.
    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onStartAlipay(id, image, fee);
      }
    });
  }

  /**
   * Handles JS interface "startShare", which forwards a share request to the listener.
   */
  @JavascriptInterface
  public void startShare(final String platform, final String uri, final String title, final String image) {
    if (listener == null) return;

    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onStartShare(platform, uri, title, image);
      }
    });
  }

  /**
   * Forwards a Wechat Pay request to the listener.
   */
  @JavascriptInterface
  public void startWechatPay(final String id, final String image, final String fee) {
    if (listener == null) return;

    // Same pass-through as startAlipay, routed to onStartWechatPay.
    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onStartWechatPay(id, image, fee);
      }
    });
  }


  /**
   * Returns true on every call without consulting the listener, even when onStartShare is left as
   * its default no-op.
   */
  @JavascriptInterface
  public boolean isShareSupport() {
    return true;
  }
}
