/*
 * Request body whose sections array is sent as message_ids, defaulting to empty.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BatchMessageModel(
    @Json(name = "message_ids") val sections: IntArray = intArrayOf()
)
