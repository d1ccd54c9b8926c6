/*
 * Holds the accounts array read from JSON, defaulting to an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindAccountModel(
    @Json(name = "accounts") val accounts: List<AccountListModel> = emptyList()
)
