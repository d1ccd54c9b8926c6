/*
 * Holds the book and event parts of a coupon info response; both are required and non-null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedDataModel(
    @Json(name = "book") val book: DedicatedBookModel,
    @Json(name = "event") val event: DedicatedEventModel
)
