/*
 * Holds a name and a list of dialog events; both default to empty when their JSON key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogEventListModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "eventList") val eventList: List<DialogEventModel> = emptyList()
)
