/*
 * Declares the dialog data model for Moshi's generated adapter: an expiry value plus named pop-up
 * entries.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserActionDialogDataModel(
    @Json(name = "expire_time")
    val expireTime: Int = 0,
    @Json(name = "pops")
    val pops: Map<String, UserActionPopModel> = LinkedHashMap()
)
