/*
 * Wraps a result code, two text fields and a coupon popup payload; with every property defaulted,
 * CouponPopupModel() yields code 0, empty strings and an all-default payload.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponPopupModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "message")
    val message: String = "",
    @Json(name = "data")
    val data: CouponPopupInfoModel = CouponPopupInfoModel()
)
