/*
 * Wraps the quick-action map parsed from the JSON key "list", empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActQuickMapModel(
        @Json(name = "list") val collection: Map<String, ActQuickModel> = mutableMapOf()
)
