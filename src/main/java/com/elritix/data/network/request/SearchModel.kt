/*
 * Search request carrying paging and filters: offset defaults to 0 and keyword to an empty string,
 * and every other field defaults to null. classId is a String, while subclassId, status, order,
 * free, words and update are nullable integers; section is the only mutable field.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchModel(
    @Json(name = "offset")
    val offset: Int = 0,
    @Json(name = "limit")
    val limit: Int? = null,
    @Json(name = "keyword")
    val keyword: String? = "",
    @Json(name = "section")
    var section: Int? = null,
    @Json(name = "status")
    val status: Int? = null,
    @Json(name = "order")
    val order: Int? = null,
    @Json(name = "class_id")
    val classId: String? = null,
    @Json(name = "subclass_id")
    val subclassId: Int? = null,
    @Json(name = "free")
    val free: Int? = null,
    @Json(name = "words")
    val words: Int? = null,
    @Json(name = "update")
    val update: Int? = null
)
