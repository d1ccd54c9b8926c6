/*
 * Request body carrying an integer array of class ids, empty by default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReadPrefersModel(
    @Json(name = "class_ids")
    val classIds: IntArray = IntArray(0)
)
