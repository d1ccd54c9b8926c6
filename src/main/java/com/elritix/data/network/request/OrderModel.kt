/*
 * Request body whose fee property is sent under the product_id key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderModel(
    @Json(name = "product_id")
    val fee: String = "",
    @Json(name = "type")
    val type: Int = 0
)
