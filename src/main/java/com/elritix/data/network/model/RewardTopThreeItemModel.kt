/*
 * Holds one top-three entry read from num, user_id, avatar_url and name, each defaulting to zero
 * or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RewardTopThreeItemModel(
    @Json(name = "num") val num: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "avatar_url") val avatarUrl: String = "",
    @Json(name = "name") val name: String = ""
)
