/*
 * Bundles a result code and message, DialogRecommend data, a purchase token and a sku id.
 */
package app.book.model

import androidx.annotation.Keep

@Keep
data class PaymentResult(
    val code: Int,
    val message: String,    //code的描述
    val data: DialogRecommend, //订单数据
    val purchaseToken: String,
    val skuId: String
){
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var note = ""
}
