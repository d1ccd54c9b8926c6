/*
 * Wraps one optional payload for Moshi; an absent key leaves it null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WechatPayModel(@Json(name = "payload") val payload: WechatPaylDetailModel? = null)
