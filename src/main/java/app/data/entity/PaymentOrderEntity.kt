package app.data.entity

/**
 * Every field has a default, so an order can be built with no arguments; status takes values 0 to
 * 4 as listed.
 */
data class PaymentOrderEntity(
    val skuId: String = "",//商品id
    val id: String = "",//订单id
    val coin: Int = 0,//金币
    val premium: Int = 0,//赠送金币
    val price: Double = 0.0,//价格
    val createTime: Int = 0,//创建时间
    val status: Int = 0,               //订单状态，0：待支付，1：待验证，2：支付失败， 3：验证失败，4：支付成功
    val statusDesc: String = "",//订单状态说明
    val expiryTime: Int = 0,//过期时间
    val channel: String = "",//充值渠道
    val orderType: Int = 0,//0:普通充值 1:vip购买弹窗充值 2:vip等级奖励领取弹窗充值 3:充值成功页充值
    val purchaseToken: String = "",//google内购token/iap内购appleOrderId
)
