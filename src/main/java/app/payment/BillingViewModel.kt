package app.payment

import app.api.PaymentService
import app.book.model.PaymentResult
import app.error.resolveError
import app.payment.model.PurchaseInfo
import app.payment.model.SkuItem
import app.payment2.PaymentApi
import app.resource.Resource
import app.service.ServiceLocator
import e.p.h0
import e.p.k0
import io.reactivex.subjects.PublishSubject
import k.a.e0.g_2
import k.a.e0.j_2
import k.a.o_2

class BillingViewModel(
    private val repository: PaymentService,
    private val paymentClients: Map<String, PaymentApi>,
    private val packageName: String
) : h0() {

    private val disposables = k.a.b0.a()
    /**
     * PublishSubject only delivers to current subscribers, so an order submitted before
     * processOrders has subscribed would be lost.
     */
    private val completeOrders: PublishSubject<CompleteOrder> = PublishSubject.V()
    /**
     * Late subscribers miss results that were already emitted, including the completion marker.
     */
    private val billResults: PublishSubject<Resource<PaymentResult>> = PublishSubject.V()
    private val skuDetails: PublishSubject<Resource<SkuItem>> = PublishSubject.V()
    private val skuWrappers: k.a.l0.a<SkuWrapper> = k.a.l0.a.V()

    /**
     * processOrders runs here so that completeOrders already has a subscriber before any
     * submitOrder call.
     */
    init {
        skuWrappers.t()
        connectGooglePlay()
        processOrders()
    }

    override fun d() {
        super.d()
        disposables.d()
    }

    fun submitOrder(completeOrder: CompleteOrder) {
        completeOrders.onNext(completeOrder)
    }

    fun processOrders() {
        // If no client is keyed by the stored channel, the purchase is completed but never
        // acknowledged.
        val orderProcess = completeOrders.o { completeOrder ->
            // The channel is stored on the result so the matching client can acknowledge it
            if (completeOrder.channel.contains("huawei")) {
                repository.completeHuaWei(
                    completeOrder.packageName,
                    completeOrder.sku,
                    completeOrder.purchaseToken, completeOrder.orderId
                ).l(g_2 { it.note = completeOrder.channel })
            } else {
                repository.completeGooglePlay(
                    completeOrder.packageName,
                    completeOrder.sku,
                    completeOrder.purchaseToken, completeOrder.orderId
                ).l(g_2 { it.note = completeOrder.channel })
            }
        }
            .h(g_2 { paymentResult ->
                paymentClients[paymentResult.note]
                    ?.acknowledgePurchase(paymentResult.purchaseToken, paymentResult.skuId)
            })
            .I()
        disposables.b(orderProcess)
    }

    fun verifyPurchases(purchases: List<PurchaseInfo>) {
        // The order id is passed as an empty string here, and only the Huawei call passes the
        // channel explicitly.
        val purchaseVerification = o_2.s(purchases)
            .o { purchase ->
                if (purchase.channel.contains("huawei")) {
                    repository.completeHuaWei(
                        packageName, purchase.skuId,
                        purchase.purchaseToken, "", channel = purchase.channel
                    ).l(g_2 { it.note = purchase.channel })
                } else {
                    repository.completeGooglePlay(
                        packageName, purchase.skuId,
                        purchase.purchaseToken, ""
                    ).l(g_2 { it.note = purchase.channel })
                }
            }
            .w(SuccessResultMapper)
            .A(ErrorResultMapper)
            .h(g_2 { billResults.onNext(it) })
            // Signals that all purchases have been processed
            .e { billResults.onNext(Resource.complete()) }
            .I()
        disposables.b(purchaseVerification)
    }

    fun getBillResult(): o_2<Resource<PaymentResult>> {
        return billResults.t()
    }

    fun getSkuDetails(): o_2<Resource<SkuItem>> {
        return skuDetails.t()
    }

    fun connectGooglePlay() {
        // Only the client keyed "googleplay" is watched. Without it, products are never loaded.
        paymentClients["googleplay"]?.let { googlePlayClient ->
            disposables.b(
                googlePlayClient.observeConnection()
                    .h { loadPurchaseProduct(googlePlayClient) }
                    .I())
        }
    }

    fun loadSkuDetails(skuId: String, channel: String) {
        // An unknown channel emits nothing on skuDetails.
        val paymentClient = paymentClients[channel]
        paymentClient?.let {
            // Only the first returned SKU is used, and a failure becomes Resource.empty.
            val disposable = paymentClient.createOrder(listOf(skuId))
                .w(FirstSkuMapper)
                .A(EmptySkuMapper)
                .h(g_2 { skuDetails.onNext(it) })
                .I()
            disposables.b(disposable)
        }
    }

    fun loadPurchaseProduct(paymentClient: PaymentApi) {
        val disposable = repository.getPaymentProducts()
            .r { product ->
                paymentClient.createOrder(listOf(product.id))
                    .w { skuList -> SkuWrapper(product, skuList[0]) }
            }
            .h(g_2 { skuWrappers.onNext(it) })
            .I()
        disposables.b(disposable)
    }

    fun startClients() {
        paymentClients.forEach { client ->
            disposables.b(
                client.value.observeConnection()
                    .h { client.value.disconnect() }
                    .I())
        }
    }

    object ErrorResultMapper : j_2<Throwable, Resource<PaymentResult>> {
        override fun apply(it: Throwable): Resource<PaymentResult> =
            Resource.error(
                it.resolveError().code,
                it.resolveError().desc
            )
    }

    object SuccessResultMapper : j_2<PaymentResult, Resource<PaymentResult>> {
        override fun apply(it: PaymentResult) = Resource.success(it)
    }

    object FirstSkuMapper : j_2<List<SkuItem>, Resource<SkuItem>> {
        override fun apply(it: List<SkuItem>) = Resource.success(it[0])
    }

    object EmptySkuMapper : j_2<Throwable, Resource<SkuItem>> {
        override fun apply(it: Throwable) = Resource.empty<SkuItem>()
    }

    class Factory(
        private val paymentClients: Map<String, PaymentApi>,
        private val packageName: String
    ) : k0.b {

        override fun <T : h0> a(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BillingViewModel::class.java))
                // The repository always comes from ServiceLocator. Any other class gets
                // IllegalArgumentException.
                return BillingViewModel(ServiceLocator.providePaymentService(), paymentClients, packageName) as T

            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
