/*
 * Declares payment calls. Orders, products and channels are read through Single, and the
 * completion calls emit a PaymentResult. getPaymentMethods and confirmPayment work without RxJava
 * wrappers.
 */
package app.api

import app.book.model.PaymentChannels
import app.book.model.PaymentOrder
import app.book.model.PaymentResult
import app.book.model.PurchaseWithBanner
import com.elritix.domain.model.PurchaseProduct
import io.reactivex.Single

/** 支付服务 */
interface PaymentService {
    /**
     * receiptData defaults to null, so callers may omit it; completeHuaWei below makes email and
     * address optional the same way.
     */
    fun completeGooglePlay(orderId: String, paymentMethod: String, email: String, productId: String, receiptData: String? = null): Single<PaymentResult>
    fun getReaderQuickProduct(bookId: String? = null): Single<PurchaseProduct>
    /**
     * Returns the list directly, not wrapped in Single.
     */
    fun getPaymentMethods(): List<PaymentOrder>

    /** 支付完成回调 */
    fun completeHuaWei(
        orderId: String,
        paymentMethod: String,
        transactionId: String,
        bn: String,
        email: String? = null,
        address: String? = null
    ): Single<PaymentResult>

    /** 确认支付结果 */
    fun confirmPayment(pay: String, orderId: String, paymentMethod: String)

    fun getPaymentOrders(): Single<PurchaseWithBanner>
    /**
     * currency defaults to null, and price is an Int.
     */
    fun createOrder(email: String, book: String, price: Int, currency: String? = null): Single<PaymentOrder>
    fun getPaymentProducts(): Single<PaymentChannels>
}
