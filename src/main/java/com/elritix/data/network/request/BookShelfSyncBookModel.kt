/*
 * Request item with tid, order, order_file and top values, all defaulting to zero, extending
 * PageDetailStub through its no-argument constructor.
 */
package com.elritix.data.network.request

import app.page.detail.PageDetailStub
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookShelfSyncBookModel(
    @Json(name = "tid") val tid: Int = 0,
    @Json(name = "order") val order: Float = 0F,
    @Json(name = "order_file") val orderFile: Float = 0F,
    @Json(name = "top") val top: Int = 0
) : PageDetailStub()
