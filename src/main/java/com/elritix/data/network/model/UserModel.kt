/*
 * Holds a user account as read from JSON, with each property bound to a snake_case key and given a
 * default of 0, an empty string or false when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is a plain class rather than a data class, so it has no generated equals, hashCode, copy or
 * toString, and two instances with the same values are not equal.
 */
@JsonClass(generateAdapter = true)
class UserModel(
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "user_nick")
    val nick: String = "",
    @Json(name = "user_avatar")
    val avatar: String = "",
    @Json(name = "user_mobile")
    val mobile: String = "",
    @Json(name = "user_email")
    val email: String = "",
    @Json(name = "user_email_verify")
    val userEmailVerify: Int = 0,
    @Json(name = "user_reg_time")
    val userRegTime: Int = 0,
    @Json(name = "user_vip_level")
    val userVipLevel: Int = 0,
    @Json(name = "user_vip_time")
    val userVipTime: Int = 0,
    @Json(name = "user_vip_expiry")
    val userVipExpiry: Long = 0,
    @Json(name = "user_coin")
    val userCoin: Int = 0,
    @Json(name = "user_premium")
    val userPremium: Int = 0,
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
    @Json(name = "sign_in")
    val signIn: Boolean = false,
    @Json(name = "vip_state")
    val vipState: Boolean = false,
    @Json(name = "follow_author_number")
    val followAuthorNumber: Int = 0,
    @Json(name = "first_login")
    val firstLogin: Boolean = false
)
