/*
 * Holds the message type list and message list, read from type_list and list, each empty when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageDataModel(
        @Json(name = "type_list")
        val typeList: List<MessageTypeListModel> = emptyList(),
        @Json(name = "list")
        val list: List<NewMessageModel> = emptyList()
)
