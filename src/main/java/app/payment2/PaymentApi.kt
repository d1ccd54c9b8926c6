/*
 * Defines a payment channel: naming it, creating orders, observing connection state, acknowledging
 * purchases, fetching SKU details as an RxJava Observable, and taking forwarded activity results.
 */
package app.payment2

import android.content.Intent
import app.payment.model.SkuItem
import io.reactivex.Observable

interface PaymentApi {

    fun getChannelName(): String

    fun createOrder(productId: String, type: Int = 0, payload: String = "")

    fun observeConnection(): Observable<Boolean>

    fun disconnect()

    fun acknowledgePurchase(purchaseToken: String, orderId: String)

    fun fetchProductList(skuIds: List<String>, type: Int = 0): Observable<List<SkuItem>>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
