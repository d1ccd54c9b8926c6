/*
 * Holds a user's VIP membership state as decoded from JSON: open flag, expiry, auto-renew value,
 * purchase details, page links and type, with each property bound to its snake_case key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so any key missing from the JSON falls back to it; a missing
 * vip_type gives 1.
 */
@JsonClass(generateAdapter = true)
data class UserVipOwnerModel(
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "is_open")
    val opening: Boolean = false,
    @Json(name = "expiry_time")
    val expiryTime: Long = 0L,
    @Json(name = "is_auto_subscribe")
    val autoRenewing: Int = 0,
    @Json(name = "product_id")
    val skuId: String = "",
    @Json(name = "purchase_token")
    val purchaseToken: String = "",
    @Json(name = "platform")
    val platform: String = "",
    @Json(name = "member_h5")
    val memberH5: String = "",
    @Json(name = "member_privilege_h5")
    val memberPrivilegeH5: String = "",
    @Json(name = "member_desc")
    val memberDesc: String = "",
    @Json(name = "vip_type")
    val vipType: Int = 1,
    @Json(name = "is_has_active")
    val isHasActive: Boolean = false,
    @Json(name = "subscript")
    val subscript: String = ""
)
