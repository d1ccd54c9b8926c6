/*
 * Maps the check-in JSON keys premium, lottery_list and double to properties, each with a default
 * when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckInModel(

    @Json(name = "premium")
    val premium: Int = 0,

    @Json(name = "lottery_list")
    val list: IntArray = intArrayOf(),

    @Json(name = "double")
    val isDouble: Boolean = false
)
