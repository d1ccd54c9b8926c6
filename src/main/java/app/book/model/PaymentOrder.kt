package app.book.model

import androidx.annotation.Keep

@Keep
data class PaymentOrder(
    val id: String, //订单ID
    val skuId: String,  //商品ID
    val coin: Int,  //book coin币
    val premium: Int,   //会员时长
    val price: Double,  //订单金额
    val createTime: Int,    //订单生成时间
    val status: Int,   //订单状态
    val statusDesc: String, //订单状态的描述
    val expiryTime: Int,    //订单过期时间
    val channel: String,     //订单类型
    val paypalUrl: String
){
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore note.
     */
    var note = ""
}
