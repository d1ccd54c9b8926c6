/*
 * Holds a decoded JSON result: a status code that defaults to -1, text fields, two reward amounts,
 * an update flag and a page.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is a plain class rather than a data class, so it has no generated equals, copy or toString.
 */
@JsonClass(generateAdapter = true)
class AdRewardModel(
    @Json(name = "code")
    val code: Int = -1,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "reward")
    val reward: Int = 0,
    @Json(name = "props_reward")
    val propsReward: Int = 0,
    @Json(name = "msg")
    val msg: String = "",
    @Json(name = "is_update_version")
    val isUpdate: Boolean = false,
    @Json(name = "advertis_page")
    val page: String = ""
)
