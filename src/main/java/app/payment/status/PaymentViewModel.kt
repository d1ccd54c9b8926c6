/*
 * Handles in-app purchases by creating orders, confirming purchases, completing orders and
 * querying product details from per-channel payment clients, and exposes each outcome through its
 * own subject. Pipelines fed by pushed input (purchases and complete orders) and the Google Play
 * connection hook are set up in init, so callers only push values. requestOrder and
 * querySkuDetails subscribe afresh on each call. Every subscription goes into one
 * CompositeDisposable, which is cleared when the ViewModel is cleared. Failures in orders,
 * completions and product details become resources instead of terminating the result subjects.
 */
package app.payment.status

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.PaymentService
import app.book.model.PaymentOrder
import app.book.model.PaymentResult
import app.error.resolveError
import app.payment.CompleteOrder
import app.payment.model.PurchaseInfo
import app.payment.model.SkuItem
import app.payment2.PaymentApi
import app.resource.Resource as ComponentResource
import app.service.ServiceLocator
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PaymentViewModel(private val paymentRepository: PaymentService, private val paymentClients: Map<String, PaymentApi>) : ViewModel() {
  private val disposables = CompositeDisposable()

  /**
   * The behavior subjects replay the latest order or bill result to late observers. The publish
   * subjects reach only observers that are already subscribed.
   */
  private val orderResults = BehaviorSubject.create<ComponentResource<PaymentOrder>>()

  private val purchasesSubject = PublishSubject.create<List<PurchaseInfo>>()

  private val completeOrderSubject = PublishSubject.create<CompleteOrder>()

  private val billResults = BehaviorSubject.create<ComponentResource<PaymentResult>>()

  private val purchaseCompleteSubject = PublishSubject.create<List<PaymentOrder>>()

  private val skuDetailsSubject = PublishSubject.create<ComponentResource<SkuItem>>()

  init {
    connectGooglePlay()
    bindPurchases()
    bindCompleteOrders()
  }

  override fun onCleared() {
    super.onCleared()
    // Disposes every subscription, including those bound in init, so no subject is fed after this
    // point.
    disposables.clear()
  }

  fun submitCompleteOrder(completeOrder: CompleteOrder) {
    completeOrderSubject.onNext(completeOrder)
  }

  fun observeBillResults(): Observable<ComponentResource<PaymentResult>> = billResults.hide()

  fun bindCompleteOrders() {
    // Each completion becomes one Single. A missing orderId is sent as an empty string, and the
    // channel is written into the result's note before wrapping. Matching is a case-sensitive
    // substring test: "huawei_cn" takes the Huawei call and "Huawei" does not.
    val disposable = completeOrderSubject.flatMapSingle {
      // Huawei channels use a separate completion call
      (if (it.channel.contains("huawei")) paymentRepository.completeHuaWei(it.packageName, it.sku, it.purchaseToken, it.orderId ?: "", null, it.channel) else paymentRepository.completeGooglePlay(it.packageName, it.sku, it.purchaseToken, it.orderId ?: "", null))
          .doOnSuccess { result ->
            result.note = it.channel
          }
          .map { ComponentResource.success(it) }
          .onErrorReturn { e -> ComponentResource.error(e.resolveError().code, e.resolveError().desc) }
    }.doOnNext {
      billResults.onNext(it)
    }.subscribe()
    disposables.add(disposable)
  }

  fun requestOrder(productId: String, type: Int, channel: String) {
    // One request per call. The success or error resource goes to orderResults, which replays it
    // to later observers.
    val disposable = paymentRepository
        .createOrder(productId, channel, type)
        .map { ComponentResource.success(it) }
        .onErrorReturn { (ComponentResource.error(it.resolveError().code, it.resolveError().desc)) }
        .doOnSuccess { orderResults.onNext(it) }
        .subscribe()
    disposables.add(disposable)
  }

  fun observeSkuDetails(): Observable<ComponentResource<SkuItem>> = skuDetailsSubject.hide()

  fun observeOrderResults(): Observable<ComponentResource<PaymentOrder>> = orderResults.hide()

  fun bindPurchases() {
    (purchasesSubject.subscribeOn(Schedulers.io()).doOnNext {
      // Every purchase in the pushed list is confirmed in list order before the next step runs.
      for (purchaseInfo in it) {
        paymentRepository.confirmPayment(purchaseInfo.skuId, purchaseInfo.purchaseToken, purchaseInfo.channel)
      }
    }.doOnNext {
      // Runs once per pushed list, after all of its confirmations, and forwards the fetched list
      // to purchase-complete observers.
      val result = paymentRepository.getPaymentMethods()
      purchaseCompleteSubject.onNext(result)
    }.subscribe()).also {
      disposables.add(it)
    }
  }

  fun publishPurchases(purchases: List<PurchaseInfo>) {
    purchasesSubject.onNext(purchases)
  }

  fun observePurchaseComplete(): Observable<List<PaymentOrder>> {
    return purchaseCompleteSubject.hide()
  }

  fun querySkuDetails(skuId: String, channel: String) {
    // Only a channel with a registered client is queried, and an unknown channel does nothing.
    // Only the first product is used. Any failure, including an empty list that makes it[0] throw,
    // yields an empty resource.
    paymentClients[channel]?.run {
      val disposable = fetchProductList(listOf(skuId))
          .map { ComponentResource.success(it[0]) }
          .onErrorReturn { ComponentResource.empty() }
          .doOnNext { skuDetailsSubject.onNext(it) }
          .subscribe()
      disposables.add(disposable)
    }
  }

  fun connectGooglePlay() {
    // Every Google Play connection event hooks up all payment clients
    paymentClients["googleplay"]?.run {
      val disposable = observeConnection()
          .doOnNext { connectAllClients() }
          .subscribe()
      disposables.add(disposable)
    }
  }

  fun connectAllClients() {
    // Each call adds one subscription per client. On each connection event, that same client is
    // disconnected.
    for ((_, paymentApi) in paymentClients) {
      val disposable = paymentApi.observeConnection()
          .doOnNext { paymentApi.disconnect() }
          .subscribe()
      disposables.add(disposable)
    }
  }

  /**
   * Builds the ViewModel with the repository from ServiceLocator and the given clients.
   */
  class PaymentViewModelFactory(val paymentClients: Map<String, PaymentApi>, packageName: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Matches PaymentViewModel itself or any supertype of it. Any other requested class falls
      // through to the IllegalArgumentException.
      if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
        @Suppress("UNCHECKED_CAST")
        return PaymentViewModel(ServiceLocator.getRankRepository(), paymentClients) as T
      }
      throw IllegalArgumentException("No such ViewModel.")
    }
  }
}
