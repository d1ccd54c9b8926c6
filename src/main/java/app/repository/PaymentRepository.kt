/*
 * Runs in-app payment calls against the remote store and keeps local purchase records in the
 * bookshelf store. createOrder asks the server for an order, saves it as a local purchase and
 * records its id as the last payment order. confirmPayment stores the purchase token.
 * completeGooglePlay and completeHuaWei report the purchase to the server and, on success only,
 * clear the account cache and delete the local purchase for that sku. getPaymentMethods reads the
 * local records back synchronously. Every remote call passes through the shared error transformer.
 */
package app.repository

import app.api.PaymentService
import app.book.model.PaymentChannels
import app.book.model.PaymentOrder
import app.book.model.PaymentResult
import app.book.model.PurchaseWithBanner
import app.data.mapper.toDomainOrder
import app.data.mapper.toEntityOrder
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.CoreStore
import com.elritix.domain.model.PurchaseProduct
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PaymentRepository(private val store: CoreStore) : PaymentService {
    override fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String,
        extra: String?
    ): Single<PaymentResult> {
        // Deferring reads the cached section when the Single is subscribed, not when it is built,
        // and an exception thrown in the block arrives as an error; this chain also subscribes on
        // the io scheduler, while completeHuaWei sets no scheduler.
        return Single.defer {
            val section = store.cache.section
            store.remote.completeGooglePlay(
                packageName,
                sku,
                purchaseToken,
                orderId,
                section,
                extra
            )
        }
            .doOnSuccess {
                // Runs only when the server call succeeds and before the error transformer and
                // mapping; the local purchase for this sku is deleted under the fixed channel
                // "googleplay".
                store.clearAccountCache()
                store.bookShelf.deletePurchase(sku, "googleplay")
            }
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(GooglePlayResultMapper)
            .subscribeOn(Schedulers.io())
    }

    /**
     * A null localProductId is passed on to the remote call as is.
     */
    override fun getReaderQuickProduct(localProductId: String?): Single<PurchaseProduct> {
        return store.remote.getGooglePlayProducts(localProductId)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(PurchaseProductMapper)
    }

    override fun getPaymentMethods(): List<PaymentOrder> {
        return store.bookShelf.getAllPurchases()
            .map { it.toDomainOrder() }
    }

    override fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String,
        extra: String?,
        channel: String?
    ): Single<PaymentResult> {
        return Single.defer {
            val section = store.cache.section
            store.remote.completeHuaWei(
                packageName,
                sku,
                purchaseToken,
                orderId,
                section,
                extra,
                channel
            )
        }
            .doOnSuccess {
                store.clearAccountCache()
                // A null channel falls back to "huawei" for the local delete, while the server
                // call above receives the channel as given, possibly null.
                store.bookShelf.deletePurchase(sku, channel ?: "huawei")
            }
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(HuaweiResultMapper)
    }

    /**
     * Only writes the token locally against sku and channel; nothing is sent to the server here.
     */
    override fun confirmPayment(skuId: String, purchaseToken: String, channel: String) {
        store.bookShelf.savePurchaseToken(skuId, purchaseToken, channel)
    }

    override fun getPaymentOrders(): Single<PurchaseWithBanner> {
        return store.remote.getPurchaseWithBanner()
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(PurchaseWithBannerMapper)
    }

    override fun createOrder(
        skuId: String,
        channel: String,
        deviceModel: Int,
        payChannel: String?
    ): Single<PaymentOrder> {
        // Unlike the completion methods, the section is read once when createOrder is called, not
        // at subscription.
        val section = store.cache.section
        return store.remote.createOrder(skuId, channel, deviceModel, payChannel, section)
            .doOnSuccess { model ->
                store.bookShelf.savePurchase(model.toEntityOrder(deviceModel))
                // On success only, and before mapping, the raw model is saved as a local purchase
                // together with deviceModel, and its id is cached as the last payment order id.
                store.cache.saveLastPaymentOrderId(model.id)
            }
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(PaymentOrderMapper)
    }

    /**
     * The mapper runs before the error transformer here, so an exception thrown while mapping also
     * passes through it; the other methods in this class map afterwards.
     */
    override fun getPaymentProducts(): Single<PaymentChannels> {
        return store.remote.getPaymentChannels()
            .map(PaymentChannelsMapper)
            .compose(ExceptionTransform.observableErrorTransformer())
    }

}
