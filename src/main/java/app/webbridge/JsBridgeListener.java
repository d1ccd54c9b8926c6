package app.webbridge;

import android.os.Bundle;

import java.util.List;

import org.json.JSONObject;

/**
 * Callback interface of {@link JsBridge}, implemented by client, in order to handle the JS event.
 */
public abstract class JsBridgeListener {
  /**
   * Called when user has requested showing the 'context menu'.
   */
  public void onShowContextMenu() {
  }

  /**
   * Returns if the client is ready to handle the provided uri
   */
  public abstract boolean canOpenUri(String uri);

  /**
   * Returns the uuid of current user.
   */
  public abstract String getUuid();

  /**
   * Returns the current user id.
   */
  public abstract int getUserId();

  /**
   * Returns the current user token.
   */
  public abstract String getToken();

  /**
   * Called when user has requested for a logging event.
   */
  public abstract void onLogEvent(String event, Bundle params);

  /**
   * Called when user has requested logging in.
   */
  public abstract void onLogin();

  /**
   * Called when user has requested to open an uri.
   */
  public abstract void onOpenUri(String uri);

  /**
   * Called when user has requested to show an in-app message.
   */
  public abstract void onShowMessageToast(String message);

  /**
   * Called when user closes the JSPage.
   */
  public void onClose() {
  }

  /**
   * Called when the js bridge metas are set.
   *
   * @param metas a set of meta key-value pairs.
   */
  public void onMetas(Bundle metas) {
  }

  /**
   * Called when user asks for opening the app's market page.
   */
  public void onOpenAppMarket() {
  }

  /**
   * Called when transmitting menu data from JS Bridge.
   *
   * @param menus a set of menu data.
   */
  public void onSetupMenus(List<Bundle> menus) {
  }

  /**
   * Called when user requested sharing an item.
   *
   * @param platform share platform
   * @param uri      uri of current page
   * @param title    title of current page
   * @param image    url of the image to be shared
   */
  public void onStartShare(String platform, String uri, String title, String image) {
  }

  /**
   * Alipay subclasses should overwrite this to handle alipay request.
   */
  public void onStartAlipay(String id, String image, String fee) {

  }

  /**
   * WechatPay subclasses should overwrite this to handle wechat pay request.
   */
  public void onStartWechatPay(String id, String image, String fee) {

  }

  /**
   * When launched purchase, subclasses must overwrite this to handle purchase.
   *
   * @param product       launch purchase product
   * @param needBind      bind flag passed from the page
   * @param purchasingUrl purchasing url
   */
  public abstract void onLaunchPurchase(JSONObject product, boolean needBind, String purchasingUrl);
}
