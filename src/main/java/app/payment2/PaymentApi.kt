package app.payment2

import android.content.Intent
import app.payment.model.SkuItem
import k.a.o_2

/**
 * One payment channel. When callers omit type and payload, they default to 0 and an empty string.
 */
interface PaymentApi {

    fun getChannelName(): String

    fun createOrder(productId: String, type: Int = 0, payload: String = "")

    fun observeConnection(): o_2<Boolean>

    fun disconnect()

    fun acknowledgePurchase(purchaseToken: String, orderId: String)

    fun fetchProductList(skuIds: List<String>, type: Int = 0): o_2<List<SkuItem>>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
