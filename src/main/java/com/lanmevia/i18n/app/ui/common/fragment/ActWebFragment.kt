/*
 * Shows a web page in a WebView with pull-to-refresh and an animated progress bar, and connects
 * the page to login, analytics and in-app purchase. newInstance puts the URL in the arguments,
 * onCreate reads it and adds a headless billing child fragment, onCreateView binds the views and
 * registers two local broadcast receivers, and onViewCreated installs the clients and loads the
 * page. Pages whose host matches the H5 base host get JavaScript, a JsBridge and user id and
 * language query parameters. A purchase started from the page stores its callback id per SKU, and
 * the purchase-success broadcast later invokes that callback. Page start, success and failure are
 * logged to analytics using currentUrl.
 */
package com.lanmevia.i18n.app.ui.common.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evbetor.app.util.AndroidBug5497Workaround
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.billing.SingleBillDelegateFragment

import app.config.AppEnvironment
import app.config.ServerHosts
import app.constants.LinkHandler
import app.service.ServiceLocator
import app.util.AndroidUtils
import app.util.WebViewUtils
import app.webbridge.JsBridgeListener
import app.webbridge.WebViewProxy
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.base.navigation.NavigationRouter
import app.user.info.UserInfoViewModel

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

/**
 * Activity Web Page
 */
class ActWebFragment : Fragment() {

  /**
   * Set in onCreate from the "url" argument, defaulting to an empty string when the key is absent.
   */
  private lateinit var mUrl: String
  private lateinit var mWebView: WebView
  private lateinit var mRefreshLayout: ScrollChildSwipeRefreshLayout
  private lateinit var mProgressBar: ProgressBar
  private lateinit var mDelegate: WebViewProxy
  private var progressAnimator: ObjectAnimator? = null
  private lateinit var mBugFixed: AndroidBug5497Workaround
  private lateinit var _singleBillDelegateFragment: SingleBillDelegateFragment
  /**
   * The URL last handed to the WebView, including any appended query parameters; the report
   * methods derive their "url" parameter from it.
   */
  private var currentUrl = ""
  private val mViewModel by lazy {
    UserInfoViewModel(ServiceLocator.getUserRepository())
  }
  /**
   * SKU id to page callback id, filled by onLaunchPurchase and emptied by purchaseSuccessReceiver;
   * a second purchase of the same SKU overwrites the earlier callback id.
   */
  private val skuFunctionIds = mutableMapOf<String, String>()

  /**
   * The billing fragment is added without a view under a fixed tag; the field is assigned inside
   * apply, so it is usable right after this call even though commit is asynchronous.
   */
  private fun addBillDelegateFragment() {
    childFragmentManager.beginTransaction()
        .apply {
          _singleBillDelegateFragment = SingleBillDelegateFragment.newInstance()
          add(_singleBillDelegateFragment, "BillDelegateFragment")
        }
        .commit()
  }

  /**
   * Exposed to page scripts only for H5 hosts, see onViewCreated.
   */
  inner class JsBridge : JsBridgeListener() {
    override fun getUuid(): String
      = AppEnvironment.getDeviceId(requireContext())

    override fun getToken(): String
      = ServiceLocator.getChannel()

    override fun getUserId(): Int
      = 1

    override fun canOpenUri(uri: String): Boolean {
      return NavigationRouter.isInternalUri(uri)
    }

    override fun onLogEvent(eventName: String, params: Bundle) {
      val map = mutableMapOf<String, String>()
      // Every bundle value is stringified; null values become empty strings.
      params.keySet().forEach { map[it] = params.get(it)?.toString() ?: "" }
      AnalyticsSdk.logEvent(eventName, ServiceLocator.getUserId(), map)
    }

    override fun onOpenUri(uri: String) {
      NavigationRouter().openUrl(requireContext(), uri)
    }

    override fun onLogin() {
      // Request code 100 is matched in onActivityResult, which reloads the page on RESULT_OK.
      startActivityForResult(Intent(context, LoginActivity::class.java),
          100)
    }

    override fun onLaunchPurchase(product: JSONObject, withHelpCard: Boolean, functionId: String) {
      // A product without "skuId" yields an empty SKU id through readString.
      val skuId = readString(product, "skuId")
      // With an empty function id nothing is stored, so the page gets no callback for that
      // purchase.
      if (functionId.isNotEmpty()) {
        skuFunctionIds[skuId] = functionId
      }
      _singleBillDelegateFragment.purchaseSku(skuId)
    }

    override fun onShowMessageToast(message: String?) {
      message?.let {
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
      }
    }

    /**
     * getString throws JSONException when the key is missing, which is turned into an empty
     * string.
     */
    fun readString(json: JSONObject, key: String): String {
      return try {
        json.getString(key)
      } catch (e: JSONException) {
        ""
      }
    }
  }

  private val loginReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
      // Rebuilds the URL, so after login an H5 page is reloaded with the user's query parameters.
      loadUrl()
    }
  }

  private val purchaseSuccessReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
      // Broadcasts without an "sku" extra are ignored.
      val sku = intent?.getStringExtra("sku") ?: return
      // The callback is one-shot: it receives {"sku": sku} and the entry is removed, so a repeated
      // broadcast for the same SKU does nothing.
      skuFunctionIds[sku]?.let {
        mDelegate.dispatchCallback(it,
            JSONObject(mapOf("sku" to sku)))
        skuFunctionIds.remove(sku)
      }
    }
  }

  /**
   * Matches the base host itself or any subdomain, ignoring case and a leading dot in the
   * configured value. For base "example.com", "M.Example.com" matches but "badexample.com" does
   * not, because the suffix must be ".example.com". An empty base matches nothing.
   */
  private fun isH5Host(host: String): Boolean {
    val base = ServerHosts.H5_BASE_HOST.toString().removePrefix(".")
    if (base.isEmpty()) {
      return false
    }
    return host.equals(base, ignoreCase = true) || host.endsWith(".$base", ignoreCase = true)
  }

  private fun loadUrl() {
    // A URL without a host gives an empty host, which never matches, so it takes the plain loadUrl
    // path.
    val host = Uri.parse(mUrl).host ?: ""
    if (isH5Host(host)) {
      val user = mViewModel.user
      if (user != null) {
        val userUrl = Uri.parse(mUrl)
            .buildUpon()
            .appendQueryParameter("user_id", user.id.toString())
            .appendQueryParameter("lang", ServiceLocator.settings.getLanguageCode())
            .build()
            .toString()
        LinkHandler.loadWithHeaders(mWebView, userUrl)
        currentUrl = userUrl
      } else {
        LinkHandler.loadWithHeaders(mWebView, mUrl)
        currentUrl = mUrl
      }
    } else {
      mWebView.loadUrl(mUrl)
      currentUrl = mUrl
    }
  }

  /**
   * If currentUrl contains the base URL, that prefix is removed, otherwise the CDN prefix is;
   * removePrefix leaves the string unchanged when it is not a prefix.
   */
  private fun reportOpenFail(errorCode: Int) {
    val params = mutableMapOf<String, String>()
    if (currentUrl.contains(ServerHosts.H5_BASE_URL)) {
      params["url"] = currentUrl.removePrefix(ServerHosts.H5_BASE_URL)
    } else {
      params["url"] = currentUrl.removePrefix(ServerHosts.H5_BASE_URL_CDN)
    }
    params["error_code"] = errorCode.toString()
    AnalyticsSdk.logEvent("web_open_fail", ServiceLocator.getUserId(), params)
  }

  /**
   * Same URL derivation as reportOpenFail, without an error code.
   */
  private fun reportOpenStart() {
    val params = mutableMapOf<String, String>()
    if (currentUrl.contains(ServerHosts.H5_BASE_URL)) {
      params["url"] = currentUrl.removePrefix(ServerHosts.H5_BASE_URL)
    } else {
      params["url"] = currentUrl.removePrefix(ServerHosts.H5_BASE_URL_CDN)
    }
    AnalyticsSdk.logEvent("web_open_start", ServiceLocator.getUserId(), params)
  }

  /**
   * Same URL derivation as reportOpenStart, under the success event name.
   */
  private fun reportOpenSuccess() {
    val params = mutableMapOf<String, String>()
    if (currentUrl.contains(ServerHosts.H5_BASE_URL)) {
      params["url"] = currentUrl.removePrefix(ServerHosts.H5_BASE_URL)
    } else {
      params["url"] = currentUrl.removePrefix(ServerHosts.H5_BASE_URL_CDN)
    }
    AnalyticsSdk.logEvent("web_open_success", ServiceLocator.getUserId(), params)
  }

  /**
   * One animator is reused: a running animation is cancelled and retargeted, taking 200 ms with
   * ease-in-out.
   */
  private fun animateProgress(from: Int, to: Int, listener: Animator.AnimatorListener?) {
    if (progressAnimator != null) {
      // Animator.cancel notifies onAnimationEnd, so a hide listener from onPageFinished still
      // fires for the cancelled run before listeners are cleared.
      progressAnimator!!.cancel()
      progressAnimator!!.setIntValues(from, to)
    } else {
      progressAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", from, to).apply {
        duration = 200
        interpolator = AccelerateDecelerateInterpolator()
      }
    }
    // Only the listener passed to this call stays attached to the new run.
    progressAnimator!!.removeAllListeners()
    listener?.let { progressAnimator!!.addListener(it) }
    progressAnimator!!.start()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Request code 2020 belongs to the billing child fragment and is forwarded to it.
    if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
      mWebView.reload()
    } else if (requestCode == 2020) {
      _singleBillDelegateFragment.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (arguments != null) {
      mUrl = requireArguments().getString("url", "")
      currentUrl = mUrl
    }
    addBillDelegateFragment()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.web_frag, container, false)
    mWebView = view.findViewById(R.id.web_view)
    mRefreshLayout = view.findViewById(R.id.web_refresh_layout)
    mProgressBar = view.findViewById(R.id.web_progress)
    // Refreshes user data so loadUrl can find the user for H5 query parameters.
    mViewModel.refresh()
    mDelegate = WebViewProxy(mWebView)

    // Both receivers are registered per view and unregistered in onDestroyView.
    LocalBroadcastManager.getInstance(requireContext())
        .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
    LocalBroadcastManager.getInstance(requireContext()).registerReceiver(purchaseSuccessReceiver,
        IntentFilter("elritix.intent.action.H5_PURCHASE_SUCCESS"))
    return view
  }

  override fun onDestroyView() {
    progressAnimator?.cancel()
    // mBugFixed is created in onViewCreated, so it exists whenever a view was built.
    mBugFixed.detach()
    super.onDestroyView()
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(purchaseSuccessReceiver)
  }

  override fun onPause() {
    super.onPause()
    // The layout listener and the WebView are paused together and resumed together in onResume.
    mBugFixed.removeLayoutListener()
    mWebView.onPause()
  }

  override fun onResume() {
    super.onResume()
    mBugFixed.addLayoutListener()
    mWebView.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mBugFixed = AndroidBug5497Workaround(requireActivity())
    mRefreshLayout.setScollUpChild(mWebView)
    val host = Uri.parse(mUrl).host ?: ""
    // JavaScript and the bridge are enabled only for H5 hosts; other pages run without them.
    if (isH5Host(host)) {
      mDelegate.enableJavaScript()
      WebViewUtils.configureWebView(mWebView)
      mDelegate.addBridge(JsBridge())
    }
    CookieManager.getInstance().setAcceptCookie(true)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // setAcceptThirdPartyCookies exists from API 21; third-party cookies are refused there.
      CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, false)
    }
    mWebView.webViewClient = object : WebViewProxy.ProxyWebViewClient() {

      override fun getScheme(): String
        = "mjapp"

      override fun getAppName(): String
        = getString(R.string.app_name)

      override fun getVersion(): String
        = AndroidUtils.getVersionName(requireContext())

      override fun onPageFinished(view: WebView, url: String) {
        // Callbacks can arrive after the fragment is detached, where getString and requireContext
        // would throw.
        if (isAdded) {
          super.onPageFinished(view, url)
          // Finishes the bar from its current value to 100 and hides it when that animation ends.
          animateProgress(mProgressBar.progress, 100, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
              mProgressBar.visibility = View.GONE
            }
          })
          reportOpenSuccess()
        }
      }

      override fun onReceivedError(view: WebView, errorCode: Int, description: String,
          failingUrl: String) {
        if (isAdded) {
          reportOpenFail(errorCode)
          // Connection-level failures show the offline page, anything else the generic error page
          when (errorCode) {
            WebViewClient.ERROR_TIMEOUT, WebViewClient.ERROR_IO, WebViewClient.ERROR_CONNECT,
            WebViewClient.ERROR_PROXY_AUTHENTICATION, WebViewClient.ERROR_AUTHENTICATION,
            WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME, WebViewClient.ERROR_HOST_LOOKUP -> try {
              // The asset base URL lets the local page resolve other assets by relative path; on
              // IOException only the stack trace is printed.
              view.loadDataWithBaseURL("file:///android_asset/",
                  requireContext().assets.open("nonetwork.html")
                      .bufferedReader().use { it.readText() },
                  "text/html",
                  "utf-8", null)
            } catch (e: IOException) {
              e.printStackTrace()
            }
            else -> try {
              view.loadDataWithBaseURL("file:///android_asset/",
                  requireContext().assets.open("loadfailed.html")
                      .bufferedReader().use { it.readText() },
                  "text/html",
                  "UTF-8", null)
            } catch (e: IOException) {
              e.printStackTrace()
            }
          }
        }
      }

      @TargetApi(Build.VERSION_CODES.LOLLIPOP)
      override fun shouldOverrideUrlLoading(view: WebView,
          request: WebResourceRequest): Boolean {
        // The API 21 overload delegates to the string version, so both paths share LinkHandler's
        // decision.
        return shouldOverrideUrlLoading(view, request.url.toString())
      }

      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // An IOException counts as handled, so the WebView does not load that URL itself.
        val result = try {
          LinkHandler.shouldOverrideUrl(view, url)
        } catch (e: IOException) {
          true
        }
        return result
      }
    }
    mWebView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Each update animates from the bar's current value, so rapid updates chain smoothly.
        animateProgress(mProgressBar.progress, newProgress, null)
      }

      override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        val activity = activity
        // A title that matches a web URL pattern, such as "example.com/page", leaves the activity
        // title unchanged.
        if (activity != null && !Patterns.WEB_URL.matcher(title)
                .matches()) {
          activity.title = title
        }
      }
    }
    mRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
      override fun onRefresh() {
        // The bar is reset and shown before reload, and the swipe spinner is cleared at once,
        // leaving the progress bar as the only indicator.
        mProgressBar.progress = 0
        mProgressBar.visibility = View.VISIBLE
        mWebView.reload()
        mRefreshLayout.isRefreshing = false
      }
    })
    // loadUrl sets currentUrl first, so the start event reports the URL actually loaded.
    loadUrl()
    reportOpenStart()
  }

  companion object {

    @JvmStatic
    fun newInstance(url: String): ActWebFragment {
      val fragment = ActWebFragment()
      val args = Bundle()
      args.putString("url", url)
      fragment.arguments = args
      return fragment
    }
  }
}
