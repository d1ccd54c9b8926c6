/*
 * Wraps one defaulted integer read from the month_ticket_number JSON key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonTicketModel(
    @Json(name = "month_ticket_number") val monthTicketNumber: Int = 0
)
