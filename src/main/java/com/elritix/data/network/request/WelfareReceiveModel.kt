/*
 * Request body whose optional int array is serialized under the key id.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WelfareReceiveModel(@Json(name = "id") val ids: IntArray? = null)
