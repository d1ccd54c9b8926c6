/*
 * Hosts a Google Play BillingClient in a retained fragment with no view and turns billing outcomes
 * into PaymentListener calls. The lazily built client reports purchases to onPurchasesUpdated. The
 * view model built on that client feeds connection state and purchase lists, which
 * observeViewModel, called from onCreate, forwards to listener on the main thread. SKU queries and
 * purchase launches wait on the connection subject, so they resolve only after onCreate has run
 * and a connection value arrives. onDestroy disposes every subscription and drops listener.
 */
package group.deny.platform_google.payment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.payment.delegate.PaymentDelegateViewModel
import app.payment.model.PurchaseInfo
import app.payment.model.PurchaseResult
import app.payment.model.SkuItem
import app.payment2.PaymentListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.sellano.maojiu.app.R
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

internal class PaymentDelegateFragment : Fragment(), PurchasesUpdatedListener {

  /**
   * Built on first access, which needs the fragment to be attached because of requireContext.
   * setListener(this) routes every purchase update to onPurchasesUpdated.
   */
  val billingClient by lazy {
    BillingClient.newBuilder(requireContext())
        .enablePendingPurchases()
        .setListener(this)
        .build()
  }

  /**
   * The first access happens in observeViewModel during onCreate, and it also creates
   * billingClient for the factory.
   */
  private val viewModel by lazy {
    ViewModelProvider(this, PaymentDelegateViewModel.ViewModelFactory(billingClient))
        .get(PaymentDelegateViewModel::class.java)
  }

  /**
   * 事件订阅管理器
   */
  private val disposables by lazy {
    CompositeDisposable()
  }

  /**
   * 支付监听事件
   */
  internal var listener: PaymentListener? = null

  /**
   * 商品id
   */
  var skuIds: MutableSet<String>? = null

  private var viewCache: HashMap<Any, Any>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // 取消自动销毁
    retainInstance = true
    observeViewModel()
  }

  /**
   * Each response code maps to one listener call. For codes other than OK, the SKU reported is the
   * first SKU of the first purchase, or "" when the list is null or empty. launchPurchase also
   * calls this with null purchases when a launch fails.
   */
  override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
    "onPurchasesUpdated: result--> $result"
    "onPurchasesUpdated: purchases --> $purchases"
    when (result.responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        //成功支付
        if (purchases != null) {
          // A success is reported for each purchase, and only the first SKU of each purchase is
          // used.
          purchases.forEach {
            "onPurchasesUpdated: success skuId-->${it.skus[0]} purchaseToken-->${it.purchaseToken}"
            val payInfo =
                PurchaseInfo(it.skus[0], it.purchaseToken, it.accountIdentifiers?.obfuscatedAccountId
                    ?: it.orderId, channel = "googleplay")
            listener?.onPurchaseResult(PurchaseResult.success(it.skus[0], payInfo))
          }
        } else {
          // handle purchases are null !
          listener?.onDisconnected()
        }
      }

      BillingClient.BillingResponseCode.USER_CANCELED -> {
        //取消支付
        if (purchases != null && purchases.isNotEmpty()) {
          listener?.onPurchaseResult(PurchaseResult.userCancelled(purchases[0].skus[0]))
        } else {
          listener?.onPurchaseResult(PurchaseResult.userCancelled(""))
        }
      }

      // These three codes share the unavailable message.
      BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
      BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
      BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
        //服务不可用
        if (purchases != null && purchases.isNotEmpty()) {
          listener?.onPurchaseResult(
              PurchaseResult.failure(
                  purchases[0].skus[0], getString(R.string.google_dialog_text_error_unavailable)
              )
          )
        } else {
          listener?.onPurchaseResult(
              PurchaseResult.failure(
                  "", getString(R.string.google_dialog_text_error_unavailable)
              )
          )
        }
      }

      BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
        //已经拥有这个商品了
        if (purchases != null && purchases.isNotEmpty()) {
          listener?.onPurchaseResult(PurchaseResult.productOwned(purchases[0].skus[0]))
        } else {
          listener?.onPurchaseResult(PurchaseResult.productOwned(""))
          "onPurchasesUpdated: something error -->${result.debugMessage}"
        }
      }

      BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
        //低版本不支持
        if (purchases != null && purchases.isNotEmpty()) {
          listener?.onPurchaseResult(
              PurchaseResult.failure(
                  purchases[0].skus[0], getString(R.string.google_dialog_text_error_low_api)
              )
          )
        } else {
          listener?.onPurchaseResult(
              PurchaseResult.failure(
                  "", getString(R.string.google_dialog_text_error_low_api)
              )
          )
        }
      }

      else -> {
        if (purchases != null && purchases.isNotEmpty()) {
          listener?.onPurchaseResult(
              PurchaseResult.failure(
                  purchases[0].skus[0], getString(R.string.google_dialog_text_error_other)
              )
          )
        } else {
          listener?.onPurchaseResult(
              PurchaseResult.failure(
                  "", getString(R.string.google_dialog_text_error_other)
              )
          )
        }
      }
    }
  }

  override fun onDestroy() {
    // Disposing before listener is nulled stops the streams from reaching a listener that is being
    // torn down.
    disposables.dispose()
    listener = null
    skuIds?.clear()
    super.onDestroy()
  }

  private fun observeViewModel() {
    // connection is initialised at construction, before onCreate, even though it is declared
    // further down. No observeOn is applied here, so values arrive on whatever thread the view
    // model emits on.
    viewModel.observeConnection().subscribe { connection.onNext(it) }.also { disposables.add(it) }

    //更新列表
    viewModel
        .restorePurchaseInfoList()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { listener?.onSubsRestored(it) }
        .subscribe()
        .also { disposables.add(it) }

    //验证列表
    viewModel
        .acknowledgeResults()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { listener?.onAcknowledgeResult(it) }
        .subscribe()
        .also { disposables.add(it) }


    viewModel
        .subsPurchaseInfoList()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { listener?.onPurchasesUpdated(it) }
        .subscribe()
        .also { disposables.add(it) }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  fun clearViewCache() {
    viewCache?.clear()
  }

  /** Replays whether Play billing is set up; nothing until this fragment is created. */
  private val connection = BehaviorSubject.create<Boolean>()

  /**
   * hide keeps callers from pushing values. As a BehaviorSubject, connection hands a late
   * subscriber the latest value.
   */
  fun observeConnection(): Observable<Boolean> = connection.hide()

  /** Waits for the billing setup, then asks Play; an error when billing is unavailable. */
  private fun skuDetails(skuIds: List<String>, type: String) =
      connection.firstOrError().flatMap { ready ->
        if (ready) viewModel.querySkuDetails(skuIds, type)
        else Single.error(IllegalStateException(getString(R.string.google_dialog_text_error_unavailable)))
      }

  /**
   * priceAmountMicros counts a millionth of a currency unit, so 990000 means 0.99, while price is
   * the display string.
   */
  fun fetchProductList(skuIds: List<String>, type: String): Observable<List<SkuItem>> =
      skuDetails(skuIds, type).map { list ->
        list.map { SkuItem().apply { skuId = it.sku; currency = it.priceCurrencyCode; price = it.price; microsPrice = it.priceAmountMicros } }
      }.toObservable()

  /** Opens the Play purchase sheet; the result arrives in onPurchasesUpdated. payload is the server order id. */
  fun launchPurchase(productId: String, type: String, payload: String) {
    // Results are observed on the main thread because launchBillingFlow needs the activity. A
    // query error is reported as a failure for productId carrying the error's message.
    skuDetails(listOf(productId), type).observeOn(AndroidSchedulers.mainThread()).subscribe({ list ->
      val params = BillingFlowParams.newBuilder().setSkuDetails(list[0]).setObfuscatedAccountId(payload).build()
      val result = billingClient.launchBillingFlow(requireActivity(), params)
      // A failed launch goes through the same mapping with no purchases; for example,
      // ITEM_ALREADY_OWNED yields productOwned with an empty SKU.
      if (result.responseCode != BillingClient.BillingResponseCode.OK) onPurchasesUpdated(result, null)
    }, { listener?.onPurchaseResult(PurchaseResult.failure(productId, it.message)) }).also { disposables.add(it) }
  }

  /**
   * This delegates to the view model's consume and returns its result as it is.
   */
  fun acknowledgePurchase(purchaseToken: String, orderId: String) = viewModel.consume(purchaseToken, orderId)

  companion object {
    // An empty arguments bundle is attached so that arguments is never null.
    fun newInstance(): PaymentDelegateFragment = PaymentDelegateFragment().apply {
      arguments = Bundle()
    }
  }
}
