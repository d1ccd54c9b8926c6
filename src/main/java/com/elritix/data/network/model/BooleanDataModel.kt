/*
 * Wraps one boolean, read from key result, defaulting to false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BooleanDataModel(
  @Json(name = "result")
  val result: Boolean = false
)
