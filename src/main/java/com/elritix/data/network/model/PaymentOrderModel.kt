/*
 * Holds one payment order read from JSON through Moshi, with each JSON key set by @Json and a
 * default for every property, so a missing key leaves 0, 0.0 or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * As a data class it gets value equality and copy over all eleven properties; here order_fee is a
 * Double, while PaymentMessageModel keeps the same key as a String.
 */
@JsonClass(generateAdapter = true)
data class PaymentOrderModel(
    //订单包含充值币
    @Json(name = "order_coin") val coin: Int = 0,
    //订单包含充值钻石
    @Json(name = "order_premium") val premium: Int = 0,
    //订单价格
    @Json(name = "order_fee") val price: Double = 0.0,
    //订单创建时间戳
    @Json(name = "order_create") val createTime: Int = 0,
    //订单号
    @Json(name = "order_id") val id: String = "",
    @Json(name = "order_status") val status: Int = 0,
    @Json(name = "order_status_desc") val statusDesc: String = "",
    //订单有效时间
    @Json(name = "expiry_time") val expiryTime: Int = 0,
    @Json(name = "product_id") val skuId: String = "",
    @Json(name = "channel_code") val channel: String = "",
    @Json(name = "paypal_url") val paypalUrl: String = ""
)
