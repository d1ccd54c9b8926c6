/*
 * Folder entry for shelf sync with a String tid, order, top and the BookShelfSyncBookModel items
 * inside it; as a PageDetailStub it can go in BookShelfSyncListModel.list.
 */
package com.elritix.data.network.request

import app.page.detail.PageDetailStub
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookShelfSyncFolderModel(
    @Json(name = "tid") val tid: String = "",
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "top") val top: Int = 0,
    @Json(name = "items") val items: MutableList<BookShelfSyncBookModel> = mutableListOf()
) : PageDetailStub()
