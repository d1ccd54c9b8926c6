package app.book.model

/**
 *  支付信息
 */
class PayRequest(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val packageField: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String
)
