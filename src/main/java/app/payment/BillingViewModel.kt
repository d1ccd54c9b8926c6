/*
 * Completes purchases with the backend and reports results and product details to observers
 * through Rx subjects. Orders pushed by submitOrder flow through the one subscription built in
 * processOrders, which picks the Huawei or Google Play completion call by channel and then
 * acknowledges through the client stored under that channel. verifyPurchases and loadSkuDetails
 * each start their own subscription and publish into billResults and skuDetails, which callers
 * read through getBillResult and getSkuDetails. Every subscription goes into one
 * CompositeDisposable that onCleared clears.
 */
package app.payment

import app.api.PaymentService
import app.book.model.PaymentResult
import app.error.resolveError
import app.payment.model.PurchaseInfo
import app.payment.model.SkuItem
import app.payment2.PaymentApi
import app.resource.Resource
import app.service.ServiceLocator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable

class BillingViewModel(
    private val repository: PaymentService,
    private val paymentClients: Map<String, PaymentApi>,
    private val packageName: String
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Feeds processOrders; a PublishSubject keeps no backlog, so only orders submitted after the
     * subscription made in init are handled.
     */
    private val completeOrders: PublishSubject<CompleteOrder> = PublishSubject.create()
    /**
     * Observers see only results emitted after they subscribe, since PublishSubject replays
     * nothing.
     */
    private val billResults: PublishSubject<Resource<PaymentResult>> = PublishSubject.create()
    private val skuDetails: PublishSubject<Resource<SkuItem>> = PublishSubject.create()
    /**
     * BehaviorSubject keeps the latest product and SKU pair, so a late subscriber still receives
     * it.
     */
    private val skuWrappers: io.reactivex.subjects.BehaviorSubject<SkuWrapper> = io.reactivex.subjects.BehaviorSubject.create()

    init {
        skuWrappers.hide()
        connectGooglePlay()
        processOrders()
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription added here; the subjects themselves get no completion
        // signal.
        disposables.clear()
    }

    fun submitOrder(completeOrder: CompleteOrder) {
        completeOrders.onNext(completeOrder)
    }

    fun processOrders() {
        // flatMapSingle runs completions concurrently, so acknowledgements can come in a different
        // order than submissions; if no client is registered under the result's note,
        // acknowledgement is skipped.
        val orderProcess = completeOrders.flatMapSingle { completeOrder ->
            // The channel is stored on the result so the matching client can acknowledge it
            if (completeOrder.channel.contains("huawei")) {
                repository.completeHuaWei(
                    completeOrder.packageName,
                    completeOrder.sku,
                    completeOrder.purchaseToken, completeOrder.orderId ?: ""
                ).doOnSuccess(Consumer { it.note = completeOrder.channel })
            } else {
                repository.completeGooglePlay(
                    completeOrder.packageName,
                    completeOrder.sku,
                    completeOrder.purchaseToken, completeOrder.orderId ?: ""
                ).doOnSuccess(Consumer { it.note = completeOrder.channel })
            }
        }
            .doOnNext(Consumer { paymentResult ->
                paymentClients[paymentResult.note]
                    ?.acknowledgePurchase(paymentResult.purchaseToken, paymentResult.skuId)
            })
            .subscribe()
        disposables.add(orderProcess)
    }

    fun verifyPurchases(purchases: List<PurchaseInfo>) {
        // onErrorReturn turns the first failure into an error Resource and ends the stream, so
        // purchases after it are not verified; the loading item from doOnComplete still follows.
        val purchaseVerification = Observable.fromIterable(purchases)
            .flatMapSingle { purchase ->
                if (purchase.channel.contains("huawei")) {
                    // Unlike the Google Play branch, this call also passes null and the channel;
                    // both branches send an empty order id.
                    repository.completeHuaWei(
                        packageName, purchase.skuId,
                        purchase.purchaseToken, "", null, purchase.channel
                    ).doOnSuccess(Consumer { it.note = purchase.channel })
                } else {
                    repository.completeGooglePlay(
                        packageName, purchase.skuId,
                        purchase.purchaseToken, ""
                    ).doOnSuccess(Consumer { it.note = purchase.channel })
                }
            }
            .map(SuccessResultMapper)
            .onErrorReturn(ErrorResultMapper)
            .doOnNext(Consumer { billResults.onNext(it) })
            // Signals that all purchases have been processed
            .doOnComplete { billResults.onNext(Resource.loading()) }
            .subscribe()
        disposables.add(purchaseVerification)
    }

    fun getBillResult(): Observable<Resource<PaymentResult>> {
        return billResults.hide()
    }

    fun getSkuDetails(): Observable<Resource<SkuItem>> {
        return skuDetails.hide()
    }

    fun connectGooglePlay() {
        // Only the client keyed "googleplay" is watched; each true connection emission reloads the
        // quick product, so a reconnect refreshes skuWrappers.
        paymentClients["googleplay"]?.let { googlePlayClient ->
            disposables.add(
                googlePlayClient.observeConnection()
                    .filter { connected -> connected }
                    .doOnNext { loadPurchaseProduct(googlePlayClient) }
                    .subscribe())
        }
    }

    fun loadSkuDetails(skuId: String, channel: String) {
        val paymentClient = paymentClients[channel]
        paymentClient?.let {
            // An empty product list makes FirstSkuMapper throw, which onErrorReturn turns into an
            // empty Resource; an unknown channel publishes nothing.
            val disposable = paymentClient.fetchProductList(listOf(skuId))
                .map(FirstSkuMapper)
                .onErrorReturn(EmptySkuMapper)
                .doOnNext(Consumer { skuDetails.onNext(it) })
                .subscribe()
            disposables.add(disposable)
        }
    }

    fun loadPurchaseProduct(paymentClient: PaymentApi) {
        // The backend product's id drives the store lookup, pairing the product with the first SKU
        // returned.
        val disposable = repository.getReaderQuickProduct()
            .flatMapObservable { product ->
                paymentClient.fetchProductList(listOf(product.id))
                    .map { skuList -> SkuWrapper(product, skuList[0]) }
            }
            // Products Play cannot describe are left out rather than ending the app with an error.
            .onErrorResumeNext(Observable.empty<SkuWrapper>())
            .doOnNext(Consumer { skuWrappers.onNext(it) })
            .subscribe()
        disposables.add(disposable)
    }

    fun startClients() {
        paymentClients.forEach { client ->
            disposables.add(
                client.value.observeConnection()
                    .doOnNext { client.value.disconnect() }
                    .subscribe())
        }
    }

    object ErrorResultMapper : Function<Throwable, Resource<PaymentResult>> {
        /**
         * Converts any throwable into an error Resource using the code and description from
         * resolveError.
         */
        override fun apply(it: Throwable): Resource<PaymentResult> =
            Resource.error(
                it.resolveError().code,
                it.resolveError().desc
            )
    }

    object SuccessResultMapper : Function<PaymentResult, Resource<PaymentResult>> {
        override fun apply(it: PaymentResult) = Resource.success(it)
    }

    object FirstSkuMapper : Function<List<SkuItem>, Resource<SkuItem>> {
        /**
         * Throws on an empty list; the following onErrorReturn catches it.
         */
        override fun apply(it: List<SkuItem>) = Resource.success(it[0])
    }

    object EmptySkuMapper : Function<Throwable, Resource<SkuItem>> {
        /**
         * Discards the throwable, so observers cannot tell a failed lookup from a missing SKU.
         */
        override fun apply(it: Throwable) = Resource.empty<SkuItem>()
    }

    class Factory(
        private val paymentClients: Map<String, PaymentApi>,
        private val packageName: String
    ) : ViewModelProvider.Factory {

        /**
         * Builds the model for BillingViewModel or any supertype, taking the payment service from
         * ServiceLocator; the cast to T is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BillingViewModel::class.java))
                return BillingViewModel(ServiceLocator.providePaymentService(), paymentClients, packageName) as T

            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
